/*
 * Narrows a list of camera IDs with an optional CameraFilter. With a filter, one of the IDs "0"
 * and "1" may first be left out. The remaining IDs are resolved to entries through the selection
 * context, and the filter picks among those entries before their IDs are collected back. Camera
 * access failures surface as InitializationException.
 */
package app.util2;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.ArrayList;
import java.util.Iterator;

import app.camera.CameraIdEntry;
import cameraimpl.CameraSelectionContext;
import cameracompat.CameraInfoProvider;
import cameracore.CameraFilter;

public abstract class CameraIdSelector {

    public static ArrayList filterCameraIds(CameraSelectionContext cameraSelectionContext, CameraFilter cameraFilter, ArrayList availableCamerasList) throws InitializationException {
        ArrayList filteredIdsList;
        try {
            ArrayList resultIds = new ArrayList();

            // With no filter, the result is a fresh copy of the IDs in input order.
            if (cameraFilter == null) {
                Iterator iterator = availableCamerasList.iterator();

                while(iterator.hasNext()) {
                    String id = (String) iterator.next();
                    resultIds.add(id);
                }
                filteredIdsList = resultIds;
            } else {
                String skippedId;
                try {
                    Integer lensFacing = (Integer)cameraFilter.getLensFacing();
                    skippedId = findCameraIdByLensFacing(cameraSelectionContext.provider, lensFacing, availableCamerasList);
                } catch (IllegalStateException ex) {
                    skippedId = null;
                }
                ArrayList filteredCameras = new ArrayList();
                Iterator iterator = availableCamerasList.iterator();

                while(iterator.hasNext()) {
                    String id = (String) iterator.next();
                    // leave out the camera id picked to be skipped
                    if (id.equals(skippedId)) {
                        continue;
                    }
                    // The filter works on entries, so each kept ID is resolved first.
                    CameraIdEntry entry = cameraSelectionContext.resolveCameraId(id);
                    filteredCameras.add(entry);
                }
                filteredIdsList = filteredCameras;
                filteredIdsList = cameraFilter.filter(filteredIdsList);
                // resultIds is still empty on this branch, so it ends up holding only the filtered
                // IDs, in the filter's order.
                Iterator iterator2 = filteredIdsList.iterator();

                while(iterator2.hasNext()) {
                    CameraIdEntry e = (CameraIdEntry) iterator2.next();
                    resultIds.add(e.getCameraId());
                }
                filteredIdsList = resultIds;
            }

             return filteredIdsList;
        } catch (CameraAccessExceptionCompat e) {
            throw new InitializationException(new CameraUnavailableException(e));
        } catch (CameraUnavailableException e) {
            throw new InitializationException(e);
        }
    }

    /**
     * Picks an ID to leave out when both "0" and "1" are listed and one of them already has the
     * requested facing, where 0 is LENS_FACING_FRONT and 1 is LENS_FACING_BACK; any other case
     * gives null.
     */
    public static String findCameraIdByLensFacing(CameraInfoProvider cameraInfoProvider, Integer value, ArrayList availableCamerasList) throws CameraAccessExceptionCompat {
        if (value != null && availableCamerasList.contains("0") && availableCamerasList.contains("1")) {
            // Example: asked for back (1) and camera "0" faces back, so "1" is returned to be
            // skipped; the front case below mirrors this.
            if (value == 1) {
                Integer lensFacing1 = (Integer)cameraInfoProvider.getCharacteristics("0").getValue(CameraCharacteristics.LENS_FACING);
                if (lensFacing1 == CameraCharacteristics.LENS_FACING_BACK) {
                    return "1";
                }

            } else if (value == 0) {
                Integer lensFacing2 = (Integer)cameraInfoProvider.getCharacteristics("1").getValue(CameraCharacteristics.LENS_FACING);
                if (lensFacing2 == CameraCharacteristics.LENS_FACING_FRONT) {
                    return "0";
                }
            }
        } else {
            return null;
        }

        return null;
    }
}
