package app.camera;

import androidx.camera.core.impl.CameraUpdateException;

import java.util.List;

/**
 * The whole list is applied in one call, and a failure surfaces as CameraUpdateException.
 */
public interface UseCaseApplier {
    /**
     * Applies a batch of use cases.
     *
     * @throws CameraUpdateException Indicates that update has failed.
     */
    void applyUseCases(List useCases) throws CameraUpdateException;
}
