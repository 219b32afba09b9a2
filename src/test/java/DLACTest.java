import static org.junit.Assert.assertArrayEquals;

import org.apache.commons.math.linear.InvalidMatrixException;
import org.junit.Test;

public class DLACTest {

    @Test
    public void solveScoresTheTemplateOfTheEstimatedRootsHighest() {
        // Per peak, with S1, S2, S3 the sums of w, w^2, w^3 over its bins (w = 2 pi j 100 / 2048) and
        // K = S3^2 / S2: Sirw, Siiw, Sirw2 0, Siiw2 K (2 pi f)^2 + S1 S3 / S2, Sirw3 2K give
        // a1 = 0 and a0 = (2 pi f)^2, so the root f, in Hz.
        double[] f = {10, 20, 30, 40, 50};
        int[] first = {200, 400, 600, 800, 1000}, last = {210, 410, 610, 810, 1010};
        float[] x = new float[25];
        for (int i = 0; i < 5; i++) {
            double s1 = 0, s2 = 0, s3 = 0;
            for (int j = first[i]; j <= last[i]; j++) {
                double w = 2 * Math.PI * j * 100 / 2048;
                s1 += w;
                s2 += w * w;
                s3 += w * w * w;
            }
            x[i * 5 + 3] = (float) (s3 * s3 / s2 * Math.pow(2 * Math.PI * f[i], 2) + s1 * s3 / s2);
            x[i * 5 + 4] = (float) (2 * s3 * s3 / s2);
        }
        double[] baseline = {11, 20, 33, 40, 55};
        double[] scores = DLAC.solve(x, baseline, baseline, new double[][] {f, {12, 20, 30, 40, 50}},
            first, last, 100, 2, 2048);
        assertArrayEquals(new double[] {1.0, 1.0 / 9}, scores, 1e-6);
    }

    @Test
    public void dlacGivesTheSquaredCosineOfTheRelativeDeviations() {
        double[] ten = {10, 10, 10, 10, 10};
        // Deviations (0.1, 0.1, 0, 0, 0) against (0.2, 0, ...), (-0.2, 0, ...) and (0, 0, 0.2, 0, 0).
        double[] scores = DLAC.dlac(new float[] {9, 9, 10, 10, 10}, ten, ten,
            new double[][] {{8, 10, 10, 10, 10}, {12, 10, 10, 10, 10}, {10, 10, 8, 10, 10}}, 3);
        assertArrayEquals(new double[] {0.5, 0.5, 0.0}, scores, 1e-9);
    }

    @Test(expected = InvalidMatrixException.class)
    public void solveThrowsOnASingularSystem() {
        // No bins and no parameters leave every peak's matrix all zero.
        double[] ten = {10, 10, 10, 10, 10};
        DLAC.solve(new float[25], ten, ten, new double[][] {ten}, new int[5], new int[] {-1, -1, -1, -1, -1}, 100, 1, 2048);
    }
}
