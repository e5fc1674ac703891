// Stand-in for the ads SDK's SetupData, which is not rebuilt: only what the ads files call.
package p4;

public class SetupData {
    public TrackFormat format;
    public StreamSeeker seeker;
}
