import static org.junit.Assert.assertArrayEquals;

import org.apache.commons.math.linear.InvalidMatrixException;
import org.junit.Test;

public class DLACTest {

    @Test
    public void solveScoresTheTemplateOfTheEstimatedRootsHighest() {
        // Per peak: Sirw 1, Siiw 0, Sirw2 0, Siiw2 (2 pi f)^2, Sirw3 1 encodes the root f, in Hz.
        double[] f = {10, 20, 30, 40, 50};
        float[] x = new float[25];
        for (int i = 0; i < 5; i++) {
            x[i * 5] = 1;
            x[i * 5 + 3] = (float) Math.pow(2 * Math.PI * f[i], 2);
            x[i * 5 + 4] = 1;
        }
        double[] baseline = {11, 20, 33, 40, 55};
        double[] scores = DLAC.solve(x, baseline, baseline, new double[][] {f, {12, 20, 30, 40, 50}},
            new int[] {200, 400, 600, 800, 1000}, new int[] {210, 410, 610, 810, 1010}, 100, 2, 2048);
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
