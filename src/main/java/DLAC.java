import org.apache.commons.math.complex.Complex;
import org.apache.commons.math.linear.RealMatrix;
import org.apache.commons.math.linear.RealMatrixImpl;

/**
 * Estimates one root per peak from spectral sums. It then scores each template by the normalised
 * squared correlation of relative deviations.
 */
public class DLAC {
    
    static final int NUM_ROOTS = 5;
    
    //**********************************************************
    // dlac, no scaling:
    //**********************************************************
    public static double[] solve(
             float[] x, double[] ls, double[] ms, double[][] ts, 
             int[] first, int[] last, 
             float N, int num_templates, int num_freqs)
    {
        // Generate frequency axis (only the lower half is filled)
        double[] w = new double[num_freqs];
        // Only indices below num_freqs/2 are filled and the rest stay 0.0. Example: N=100,
        // num_freqs=2048 gives w[1] = 100/2048*2*pi, about 0.307.
        for(int i=0; i< (num_freqs/2); i++) {
            w[i] = i*N/num_freqs*2.0f*Math.PI;
        }
        
        // Initialize/declare all the local variables
        RealMatrix[] Aa = new RealMatrix[NUM_ROOTS];
        double[][] ba = new double[NUM_ROOTS][NUM_ROOTS];
        double[][] e = new double[NUM_ROOTS][NUM_ROOTS];
        float[] est_root = new float[NUM_ROOTS];
           
        /* For each peak, solve a 5x5 linear system built from sums over
           the peak's frequency bins and the five given coefficients, then
           take a root of the quadratic formed by the last two unknowns. */
    
        // Build the matrices for each peak
        for(int i=0; i<NUM_ROOTS; i++) {
        
            float Si = 0, Siw2 = 0, Siw4 = 0, Siw = 0, Siw3 = 0;
            // x packs five values per peak, so peak i uses x[5i]..x[5i+4] and x needs at least 25
            // entries.
            float Sirw = x[i*5+0], Siiw = x[i*5+1], Sirw2 = x[i*5+2], Siiw2=x[i*5+3], 
                  Sirw3 = x[i*5+4];
            // Sum powers of w over the bins of this peak
            for (int j=first[i]; j<=last[i]; j++) {
                // If first[i] > last[i], no bins are summed and Si stays 0.
                Si   += 1;               // S{w0}
                Siw  += w[j];            // S{w1}
                Siw2 += w[j]*w[j];       // S{w2}
                Siw3 += w[j]*w[j]*w[j];  // S{w3}
                Siw4 += w[j]*w[j]*w[j]*w[j]; // S{w4}
            }
            double[][] Ai =  new double[][]{
               {Si,   0.0,   -Siw2,  Siw,    Siiw  },
               {0.0,  Siw2,   0.0,  -Siiw,   Siw3  },
               {Siw2, 0.0,   -Siw4,  Siw3,   Sirw2 },
               {Siw,  -Siiw, -Siw3,  Siiw2,  0.0   },
               {Siiw, Siw3,  -Sirw2, 0.0,    Sirw3 }
            };
            Aa[i] = new RealMatrixImpl(Ai);
    
            ba[i][0] = Sirw; 
            ba[i][1] = Siw; 
            ba[i][2] = Siiw; 
            ba[i][3] = 0.0;
            ba[i][4] = Siiw2;
            // Commons Math solve throws on a singular matrix, which aborts the whole call rather
            // than just this peak.
            e[i] = Aa[i].solve(ba[i]);

           
           // Now use the quadratic formula to find the root
           Complex c = new Complex(e[i][4], 0); //a0
           // e[i][3] and e[i][4] are the linear and constant terms of a quadratic whose leading
           // coefficient is 1.
           Complex b = new Complex(e[i][3], 0); //a1
           Complex a = new Complex(1,       0); //a2
           // The complex square root keeps a negative discriminant usable instead of producing
           // NaN.
           Complex s = (b.multiply(b).subtract(new Complex(4,0).multiply(c).multiply(a))).sqrt();
           // Only the '+' root is formed.
           Complex firstroot  = ((b.negate().add(s))   .divide( new Complex(2,  0).multiply(a)));
       
           // Use the first root and convert to frequency axis.
           est_root[i] = (float) (firstroot.divide(new Complex (2*Math.PI, 0))
                                          .getImaginary());
        }
        // dlac reads ls, ms and each ts row at the same five positions as est_root.
        return dlac(est_root, ls, ms, ts, num_templates);
    }
    /**
     * Returns one score per template. ls, ms and each ts[i] need at least five entries.
     */
    public static double[] dlac(float[] est_root, double[] ls, double[] ms,
            double[][] ts, int num_templates)
    {
        // Scale the current PSM with the mean value
        double[] tunk = new double[NUM_ROOTS];
        // Relative deviation: ls[j]=10 and est_root[j]=9 give 0.1. An ls[j] of zero divides by
        // zero.
        for(int j=0; j<tunk.length; j++)
            tunk[j] = (ls[j]-est_root[j])/ls[j]; // Variation   
            
        //**********************************************************
        // Classify: inner products
        // Don't scale the training data
        //**********************************************************
        double[] corr = new double[num_templates];
        for (int i = 0; i < num_templates; i++) {
            
            // Scale this training templates test
            double[] trainj = new double[NUM_ROOTS];
            for(int j=0; j<trainj.length; j++) 
                trainj[j] = (ms[j]-ts[i][j])/ms[j];   // Variation

            /* Correlate */
            for (int k = 0; k < NUM_ROOTS; k++) 
               corr[i] += tunk[k]*trainj[k]; // Multiple diff in each axis
            // Squaring drops the sign, so opposite deviations score as high as matching ones.
            corr[i] = corr[i]*corr[i];
           
            // Normalize output by the products of the magnitude of the current
            // and mean value
            double normCM = 0,normTM=0;
            for (int k = 0; k < NUM_ROOTS; k++) {
                normCM += tunk[k]*tunk[k];
                normTM += trainj[k]*trainj[k];
            }
            // This gives the squared cosine, in [0,1]. Example: (0.1,0,...) against (0.2,0,...)
            // gives 0.0004/0.0004 = 1. An all-zero vector gives 0/0, which is NaN.
            corr[i] /= (normCM*normTM);
        } // # activities  
        return corr;
    }
}
