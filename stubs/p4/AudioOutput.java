// Stand-in for the ads SDK's AudioOutput, which is not rebuilt: only what the ads files call.
package p4;

public interface AudioOutput {
    void setVolume(float a0);
}
