/*
 * Concrete holder built around an OutputTarget with kind 0, adding flags and two parse buffers,
 * one wrapping ConnectionMessage.PREFIX and one of four bytes; copy returns itself.
 */
package app.media;

import extract.OutputTarget;

import androidx.media3.common.util.ParsableByteArray;

import messages.ConnectionMessage;

public final class ShimmerViewHolder extends ShimmerHolder {
    public boolean flipped;
    public int dropoff;
    public boolean reversed;
    public int repeatCount;
    public final ParsableByteArray prefixBuffer = new ParsableByteArray(ConnectionMessage.PREFIX);
    public final ParsableByteArray sizeBuffer = new ParsableByteArray(4);

    public ShimmerViewHolder(OutputTarget output) {
        super(output, 0);
    }

    @Override
    public ShimmerHolder copy() {
        return this;
    }
}
