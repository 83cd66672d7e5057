// Stands for CameraX's ImageProxy (shortened name z.d1_2): X holds the frame's android.media.Image (B() gives it), m0 its info (c() the rotation in degrees).
package z;

import android.media.Image;

public class d1_2 {
    public final Source X;
    public final Info m0;

    public d1_2(Image image, int rotationDegrees) {
        this.X = new Source(image);
        this.m0 = new Info(rotationDegrees);
    }

    public void close() {
        if (X.image != null) {
            X.image.close();
        }
    }

    public static class Source {
        final Image image;

        Source(Image image) {
            this.image = image;
        }

        /** getImage */
        public Image B() {
            return image;
        }
    }

    public static class Info {
        private final int rotationDegrees;

        Info(int rotationDegrees) {
            this.rotationDegrees = rotationDegrees;
        }

        /** getRotationDegrees */
        public int c() {
            return rotationDegrees;
        }
    }
}
