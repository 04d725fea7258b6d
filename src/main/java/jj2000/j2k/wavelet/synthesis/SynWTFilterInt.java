package jj2000.j2k.wavelet.synthesis;

/**
 * This class inverts the wavelet transform of integer filter banks according to
 * the implicit number format. The addition to SynWTFilter is to handle integers
 * which is required by the reversible filters
 */
public abstract class SynWTFilterInt extends SynWTFilter {

    /**
     * Returns the type of the coefficients returned by this module, which is
     * always the integer type.
     *
     * @return The type of coefficients returned by the data which this module
     * produces.
     */
    @Override
    public int getDataType() {
        return 3;
    }

    /**
     * Generic entry point for high-pass synthesis; the arrays are expected to be
     * int arrays and are forwarded to the typed implementation.
     */
    @Override
    public void synthetize_hpf(Object src, int sk, int sskip, int hlen, Object dst, int dk, int dstep, int llen,
            Object tmp, int tk, int parityR) {
        synthetize_hpf((int[]) src, sk, sskip, hlen, (int[]) dst, dk, dstep, llen, (int[]) tmp, tk, parityR);
    }

    /**
     * Generic entry point for low-pass synthesis; the arrays are expected to be
     * int arrays and are forwarded to the typed implementation.
     */
    @Override
    public void synthetize_lpf(Object src, int sk, int sskip, int llen, Object dst, int dk, int dstep, int hlen,
            Object tmp, int tk, int parityR) {
        synthetize_lpf((int[]) src, sk, sskip, llen, (int[]) dst, dk, dstep, hlen, (int[]) tmp, tk, parityR);
    }

    /**
     * Synthesize a set of low-pass coefficients. The number of coefficients to
     * process is 'llen'. They are read from the array 'src' starting at element
     * 'sk', every 'skip' elements. The result is stored in 'dst' starting at
     * index 'dk', every 'dskip' elements. The temporary array 'tmp' starting at
     * 'tk' can be used to load subsamples into it prior to synthesis.
     *
     * @param src The array of low-pass coefficients to synthetize.
     * @param sk Starting index in src in terms of low-pass samples.
     * @param sskip Number of entries between destination entries.
     * @param llen Number of low-pass coefficients to synthesize.
     * @param dst Destination buffer where the result is stored.
     * @param dk Starting index in dst in terms of high-pass subsamples.
     * @param dstep Number of entries inbetween destination entries.
     * @param hlen Number of high-pass coefficients to synthesize.
     * @param tmp Temporary buffer
     * @param tk Index to start reading/writing in 'tmp'
     * @param parityR Parity of the origin of the low-pass subband.
     */
    public abstract void synthetize_lpf(int[] src, int sk, int sskip, int llen,
            int[] dst, int dk, int dstep, int hlen, int tmp[], int tk, int parityR);
    
     /**
     * Synthesize a set of high-pass coefficients. The number of coefficients to
     * process is 'hlen'. They are read from the array 'src' starting at element
     * 'sk', every 'skip' elements. The synthesis result is stored in 'dst'
     * starting at element 'dk', every 'dstep' elements. The temporary array
     * 'tmp' siser 'hlen' starting at 'tk' can be used to load subsamples into
     * it before synthesis.
     *
     * @param src The array of high-pass coefficients to synthetize.
     * @param sk Starting index in src in terms of high-pass subsamples.
     * @param sskip Number of entries between destination entries.
     * @param hlen Number of high-pass coefficients to synthesize.
     * @param dst Destination array.
     * @param dk Starting index in dst in terms of low-pass samples.
     * @param dstep Number of entries inbetween destination entries.
     * @param llen Number of low-pass coefficients to synthesize.
     * @param tmp Temporary array.
     * @param tk Index to start reading/writing in 'tmp'
     * @param parityR Parity of the origin of the high-pass subband.
     */
    public abstract void synthetize_hpf(int[] src, int sk, int sskip, int hlen,
            int[] dst, int dk, int dstep, int llen, int tmp[], int tk, int parityR);
  }
