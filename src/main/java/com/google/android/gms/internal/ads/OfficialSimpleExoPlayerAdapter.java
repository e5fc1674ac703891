/*
 * Wraps an AdVideoPlayer for an ad host. The constructor builds the player with this adapter's
 * track selector and load control, registers the adapter for analytics, and prepares an HTTP-based
 * source factory. n0 (or m0) rebuilds the progressive factory, optionally with buffer bytes as the
 * whole media or as a prefix, turns the URIs into one source, hands it to the player and prepares
 * it. Transfer callbacks (P, v) and analytics callbacks (K, b, q, C, x and the rest) fill
 * counters, post metadata to the host and forward events to the listener. Getters such as E0, F0,
 * G0, K0 and H0 read those counters, and p0 releases the player, after which the null-checked
 * methods do nothing.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.concurrent.GuardedBy;

import p4.AdEventSink;
import p4.AdHttpDataSource;
import p4.AdLoadControl;
import p4.AdRenderersFactory;
import p4.AdTrackSelector;
import p4.AdVideoHost;
import p4.AdVideoPlayer;
import p4.AlternateExtractorProvider;
import p4.AudioOutput;
import p4.BufferSourceFactory;
import p4.DataTransferListener;
import p4.DecoderInfo;
import p4.DefaultExtractorProvider;
import p4.ExtractorProvider;
import p4.Flag;
import p4.FlagStore;
import p4.Flags;
import p4.FrameSize;
import p4.GcacheDataSource;
import p4.HttpSourceFactory;
import p4.ListenerEventTask;
import p4.LoadEvent;
import p4.LoadInfo;
import p4.MathHelper;
import p4.MediaItemSpec;
import p4.MergedPlaybackSource;
import p4.PlaybackAnalyticsListener;
import p4.PlaybackError;
import p4.PlaybackEventTime;
import p4.PlaybackSource;
import p4.PlayerBuilder;
import p4.PlayerConfig;
import p4.PlayerObserver;
import p4.PrefixedSourceFactory;
import p4.ProgressiveSourceFactory;
import p4.SelectorParameters;
import p4.SelectorParametersBuilder;
import p4.SourceFactory;
import p4.TrackFormat;
import p4.TransferSource;
import p4.TransferSpec;
import p4.VideoPlayerBase;
import p4.VideoPlayerListener;

/**
 * Adapter between an ad video host and an AdVideoPlayer. It is added to the player's analytics
 * listeners and passed to HttpSourceFactory as this, so its callbacks fill the byte, count and
 * metadata fields that the getters read.
 */
public final class OfficialSimpleExoPlayerAdapter extends VideoPlayerBase implements DataTransferListener, PlaybackAnalyticsListener {
    /**
     * Holds the bytes n0 was last given; bufferIsMedia says whether they are the whole media or a
     * prefix placed before the HTTP data.
     */
    public ByteBuffer buffer;
    public final PlayerConfig config;
    public final Context context;
    /**
     * Running sum kept by G0 under httpDataSourcesLock. Only the constructor sets it to 0, so it
     * covers every HTTP transfer counted since construction.
     */
    public long totalContentLength;
    public VideoPlayerListener listener;
    public AdVideoPlayer player;
    public final AdTrackSelector trackSelector;
    public final AdLoadControl loadControl;

    /**
     * Every read and write of httpDataSources happens inside synchronized
     * (this.httpDataSourcesLock); keep new uses inside that block.
     */
    @GuardedBy("httpDataSourcesLock")
    public final ArrayList<AdHttpDataSource> httpDataSources;
    public final Object httpDataSourcesLock = new Object();
    public final String sourceTag;
    public final int sourceIndex;
    public int droppedFrames;
    public boolean bufferIsMedia;
    public ProgressiveSourceFactory progressiveSourceFactory;
    /**
     * The source factory and extractors the constructor builds without a buffer; n0 builds
     * progressiveSourceFactory from them again with the buffer it is given.
     */
    public final SourceFactory httpSourceFactory;
    public final ExtractorProvider extractors;
    /**
     * Held weakly so that being registered here does not keep an observer reachable.
     */
    public final Set<WeakReference<PlayerObserver>> observers = new HashSet<>();
    /**
     * Held weakly so this adapter does not keep the host alive; every get() may return null and is
     * checked before use.
     */
    public final WeakReference<AdVideoHost> hostReference;
    public int bytesTransferred;
    /** Set by the first n0, so activePlayerCount counts this adapter once and p0 takes it off once. */
    public boolean counted;
    public static final int z;
    /**
     * Written in P and read by N0, E0, F0 and G0 without a lock; volatile so those readers see the
     * latest source.
     */
    public volatile GcacheDataSource gcacheSource;

    static {
        z = 0;
    }

    public OfficialSimpleExoPlayerAdapter(Context context, PlayerConfig config, AdVideoHost host) {
        this.context = context;
        this.config = config;
        this.hostReference = new WeakReference<>(host);
        // Kept as a field so that C0, u0, v0 and B0 can change its buffer settings after the
        // player has been built.
        this.loadControl = new AdLoadControl(1);
        this.trackSelector = new AdTrackSelector(context);
        if (logging.AdLog.isLoggable()) {
            logging.AdLog.debug("OfficialSimpleExoPlayerAdapter initialize " + this);
        }

        // finalize counts this down again, so instanceCount follows adapters that have not yet
        // been finalized.
        instanceCount.incrementAndGet();
        AdRenderersFactory renderersFactory = new AdRenderersFactory(this);
        PlayerBuilder builder = new PlayerBuilder(context, renderersFactory);
        Assertions.checkState(!builder.built);
        builder.trackSelector = this.trackSelector;
        Assertions.checkState(!builder.built);
        builder.loadControl = this.loadControl;
        Assertions.checkState(!builder.built);
        // Each earlier assignment is preceded by Assertions.checkState(!builder.built), so any new
        // builder setting must go before built is set to true.
        builder.built = true;
        // The player is built from the finished builder, with this adapter's renderers factory,
        // track selector and load control.
        this.player = new AdVideoPlayer(builder);
        this.player.strictThreadCheck = false;
        // p0 removes this listener before releasing the player, so the add and the remove stay
        // paired.
        this.player.analytics.listeners.add(this);
        this.bytesTransferred = 0;
        this.totalContentLength = 0L;
        this.droppedFrames = 0;
        this.httpDataSources = new ArrayList<>();

        this.gcacheSource = null;
        // With no host, sourceTag and the version are empty and sourceIndex is 0.
        this.sourceTag = host != null && host.getSourceTag() != null ? host.getSourceTag() : "";
        this.sourceIndex = host != null ? host.getSourceIndex() : 0;
        SourceFactory sourceFactory;

        // The user agent is built from the host's version info, or from an empty version when
        // there is no host.
        String userAgent = v3.AdServices.INSTANCE.utils.getUserAgent(this.context, host != null ? host.getVersionInfo().version : "");
        if (this.bufferIsMedia && this.buffer.limit() > 0) {
            byte[] data = new byte[this.buffer.limit()];
            this.buffer.get(data);
            sourceFactory = new BufferSourceFactory(data, 1);
        } else {

            boolean sourceFlag;
            // sourceFlag ends up false only when useAdapterSource is set and SOURCE_REPORTING and
            // METADATA_REPORTING are not both on.
            if (FlagStore.INSTANCE.values.get(Flags.SOURCE_REPORTING).booleanValue()
                    && FlagStore.INSTANCE.values.get(Flags.METADATA_REPORTING).booleanValue()) {
                sourceFlag = true;
            } else if (config.useAdapterSource) {
                sourceFlag = false;
            } else {
                sourceFlag = true;
            }
            HttpSourceFactory httpFactory;
            // Only the last argument depends on precacheSize: it is 0 when precacheSize is
            // positive, and 1 when it is 0 or negative.
            if (config.precacheSize > 0) {
                httpFactory = new HttpSourceFactory(this, userAgent, sourceFlag, 0);
            } else {
                httpFactory = new HttpSourceFactory(this, userAgent, sourceFlag, 1);
            }

            // With useAdapterSource the HTTP factory is wrapped, not replaced, so its user agent
            // and flag still apply.
            if (config.useAdapterSource) {
                sourceFactory = new d1.AdapterSourceFactory(this, httpFactory);
            } else {
                sourceFactory = httpFactory;
            }

            // get(byte[]) copies limit() bytes from the current position. It throws
            // BufferUnderflowException unless the position is 0, and it leaves the buffer drained.
            if (this.buffer != null && this.buffer.limit() > 0) {
                byte[] data = new byte[this.buffer.limit()];
                this.buffer.get(data);
                sourceFactory = new PrefixedSourceFactory(sourceFactory, data, 1);
            }
        }

        // The flag chooses which extractor set the progressive factories use to parse media. It is
        // read once here, and every n0 reuses the result.
        Flag<Boolean> flag = Flags.USE_DEFAULT_EXTRACTORS;
        ExtractorProvider extractors;
        if (FlagStore.INSTANCE.values.get(flag).booleanValue()) {
            extractors = DefaultExtractorProvider.INSTANCE;
        } else {
            extractors = AlternateExtractorProvider.INSTANCE;
        }

        // Kept so that n0 always rebuilds on top of this base factory, and a prefix from an
        // earlier call never stacks on a new one.
        this.httpSourceFactory = sourceFactory;
        this.extractors = extractors;
        // progressiveSourceFactory is built here without a buffer. n0 builds it again with its
        // buffer, and M0 reuses it for every URI of that call.
        this.progressiveSourceFactory = new ProgressiveSourceFactory(sourceFactory, extractors);
    }

    /**
     * Takes milliseconds and stores microseconds, e.g. 2500 becomes 2,500,000. The long cast comes
     * before the multiply so large ints do not overflow.
     */
    public final void C0(int milliseconds) {
        AdLoadControl loadControl = this.loadControl;
        synchronized (loadControl) {
            loadControl.minBufferUs = ((long) milliseconds) * 1000;
        }
    }

    /**
     * Position, and duration in J0, are read from player.core after checkThread. Neither checks
     * player for null, so both need a player that p0 has not released.
     */
    public final long D0() {
        AdVideoPlayer player = this.player;
        player.checkThread();
        return player.core.getCurrentPosition();
    }

    /**
     * Reports cached bytes only when a gcache source is in use and hit. Otherwise it returns 0.
     * With bytesTransferred = 5000 and cachedBytes = 3000 it returns 3000.
     */
    public final long F0() {
        if (!N0()) {
            return 0L;
        }

        if (!this.gcacheSource.cacheHit) {
            return 0L;
        }

        return Math.min(this.bytesTransferred, this.gcacheSource.cachedBytes);
    }

    /**
     * enabled true enables renderers 0 and 1, and false disables them. Each pass rebuilds from the
     * selector's current parameters, so the second change keeps the first.
     */
    public final void I0(boolean enabled) {
        // Returns quietly once p0 has released the player.
        if (this.player == null) {
            return;
        }

        int index = 0;

        while (true) {
            AdVideoPlayer player = this.player;
            player.checkThread();
            int length = player.core.renderers.length;
            if (index >= 2) {
                return;
            }

            AdTrackSelector selector = this.trackSelector;
            SelectorParameters parameters = selector.parameters.get();
            SelectorParametersBuilder parametersBuilder = new SelectorParametersBuilder(parameters);
            parametersBuilder.setRendererDisabled(index, !enabled);
            selector.setParameters(new SelectorParameters(parametersBuilder));
            index++;
        }
    }

    public final long J0() {
        AdVideoPlayer player = this.player;
        player.checkThread();
        return player.core.getDuration();
    }

    public final PlaybackSource M0(Uri uri) {
        PlaybackSource source;
        // The request carries only the URI. How the bytes are fetched and parsed depends entirely
        // on the factory.
        v3.MediaRequestBuilder requestBuilder = new v3.MediaRequestBuilder();
        requestBuilder.uri = uri;
        MediaItemSpec item = requestBuilder.build();
        ProgressiveSourceFactory factory = this.progressiveSourceFactory;
        // The retry policy is copied from config before every createSource, so each new source
        // gets it.
        factory.retryPolicy = this.config.retryPolicy;
        source = factory.createSource(item);

        return source;
    }

    /**
     * When true, E0, F0 and G0 report cache figures instead of the HTTP counters.
     */
    public final boolean N0() {
        return this.gcacheSource != null && this.gcacheSource.inUse;
    }

    /**
     * HTTP sources are queued for G0 to read their headers. A gcache source replaces
     * gcacheSource, and its hit and download stats go to the host only when metadata reporting is
     * on and the source has stats enabled.
     */
    public final void P(TransferSource source, TransferSpec spec, boolean network) {
        if (source instanceof AdHttpDataSource) {
            synchronized (this.httpDataSourcesLock) {
                this.httpDataSources.add((AdHttpDataSource) source);
            }
        } else if (source instanceof GcacheDataSource) {
            this.gcacheSource = (GcacheDataSource) source;
            // The host is read once into a local, so the null check and the posted task use the
            // same reference.
            AdVideoHost host = this.hostReference.get();
            if (FlagStore.INSTANCE.values.get(Flags.METADATA_REPORTING).booleanValue() && host != null && this.gcacheSource.statsEnabled) {
                HashMap hashMap = new HashMap();
                // The values go out as text, "true" or "false".
                hashMap.put("gcacheHit", String.valueOf(this.gcacheSource.cacheHit));
                hashMap.put("gcacheDownloaded", String.valueOf(this.gcacheSource.cacheDownloaded));
                // The event is posted rather than dispatched inline.
                com.google.android.gms.ads.internal.util.g_2.i.post(new ListenerEventTask(host, hashMap, 1));
            }
        }
    }

    /**
     * Audio format metadata for the host. It is skipped when the host is gone, the flag is off or
     * the format is null.
     */
    public final void b(PlaybackEventTime eventTime, TrackFormat format, DecoderInfo decoderInfo) {
        // The host is reached through its AdEventSink type, and this event is dispatched by a
        // direct call, unlike the posted gcache event in P.
        AdEventSink sink = this.hostReference.get();
        if (FlagStore.INSTANCE.values.get(Flags.METADATA_REPORTING).booleanValue() && sink != null && format != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("audioMime", format.containerMimeType);
            hashMap.put("audioSampleMime", format.sampleMimeType);
            hashMap.put("audioCodec", format.codecs);
            sink.dispatchEvent("onMetadataEvent", hashMap);
        }
    }

    /**
     * Nulling player makes x0 false and turns the null-checked calls into no-ops. A second call
     * does nothing and does not decrement the count again.
     */
    public final void p0() {
        AdVideoPlayer player = this.player;
        if (player != null) {
            player.analytics.listeners.remove(this);
            this.player.release();
            this.player = null;
            // counted is not reset here. n0 returns early once player is null, so the count cannot
            // be raised again for this adapter.
            if (this.counted) {
                activePlayerCount.decrementAndGet();
            }
        }
    }

    /**
     * Sends video format metadata to the host, with the same flag, host and null-format checks as
     * b. Frame rate and bitrate go out as their String.valueOf text.
     */
    public final void q(PlaybackEventTime eventTime, TrackFormat format, DecoderInfo decoderInfo) {
        AdEventSink sink = this.hostReference.get();
        if (FlagStore.INSTANCE.values.get(Flags.METADATA_REPORTING).booleanValue() && sink != null && format != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("frameRate", String.valueOf(format.frameRate));
            hashMap.put("bitRate", String.valueOf(format.bitrate));
            int width = format.width;
            int height = format.height;
            // 23 is the longest possible text for two ints: "-2147483648" is 11 chars, times 2,
            // plus "x". A typical value is "1920x1080".
            StringBuilder sb = new StringBuilder(23);
            sb.append(width);
            sb.append("x");
            sb.append(height);
            hashMap.put("resolution", sb.toString());
            hashMap.put("videoMime", format.containerMimeType);
            hashMap.put("videoSampleMime", format.sampleMimeType);
            hashMap.put("videoCodec", format.codecs);
            sink.dispatchEvent("onMetadataEvent", hashMap);
        }
    }

    public final void q0(Surface surface, boolean block) {
        AdVideoPlayer player = this.player;
        if (player == null) {
            return;
        }

        player.checkThread();
        player.setSurface(surface);
        // A null surface reports size 0x0; any other surface reports -1x-1.
        int size = surface == null ? 0 : -1;
        player.notifySurfaceSize(size, size);
    }

    public final void r0(float volume, boolean block) {
        AdVideoPlayer player = this.player;
        if (player == null) {
            return;
        }

        player.checkThread();

        // The volume is clamped to [0, 1], so 1.5 becomes 1.0. Nothing is sent when the clamped
        // value equals the current one.
        float clampedVolume = MathHelper.clamp(volume, 0.0f, 1.0f);
        if (player.volume != clampedVolume) {
            player.volume = clampedVolume;
            // Renderers get the volume scaled by the audio-focus multiplier, e.g. 0.8 * 0.2 =
            // 0.16. Analytics and audio outputs get the unscaled 0.8.
            player.sendRendererMessage(1, 2, clampedVolume * player.audioFocus.volumeMultiplier);
            player.analytics.onVolumeChanged(clampedVolume);
            for (AudioOutput output : player.audioOutputs) {
                output.setVolume(clampedVolume);
            }
        }
    }

    /**
     * Uses the same milliseconds-to-microseconds conversion as C0, written under the load
     * control's monitor, here for maxBufferUs.
     */
    public final void u0(int milliseconds) {
        AdLoadControl loadControl = this.loadControl;
        synchronized (loadControl) {
            loadControl.maxBufferUs = ((long) milliseconds) * 1000;
        }
    }

    /**
     * Uses the same conversion and lock as C0 and u0, for bufferAfterRebufferUs.
     */
    public final void v0(int milliseconds) {
        AdLoadControl loadControl = this.loadControl;
        synchronized (loadControl) {
            loadControl.bufferAfterRebufferUs = ((long) milliseconds) * 1000;
        }
    }

    /**
     * Unlike q0, r0 and I0, the methods A0, s0, t0, y0 and z0 use player without a null check, so
     * they need a player that p0 has not released.
     */
    public final void A0(boolean playWhenReady) {
        this.player.setPlayWhenReady(playWhenReady);
    }

    /**
     * B and m have nothing to do; of the transfer callbacks, only P and v record data.
     */
    public final void B(TransferSource source, TransferSpec spec, boolean network) {
    }

    /**
     * The value is passed straight to the load control, with no unit conversion and no lock,
     * unlike C0, u0 and v0.
     */
    public final void B0(int i) {
        this.loadControl.setTargetBufferBytes(i);
    }

    /**
     * When reportLoadExceptions is false, load failures go to onError. When it is true, they go to
     * onException.
     */
    public final void C(PlaybackEventTime eventTime, LoadEvent loadEvent, LoadInfo loadInfo, IOException error, boolean canceled) {
        // The listener is copied into a local, so a concurrent o0 cannot turn it null between the
        // check and the call.
        VideoPlayerListener listener = this.listener;
        if (listener != null) {
            if (!this.config.reportLoadExceptions) {
                listener.onError("onLoadError", error);
                return;
            }

            listener.onException("onLoadException", error);
        }
    }

    /**
     * Counts bytes transferred over HTTP. It returns 0 while the cache source is in use.
     */
    public final long E0() {
        if (!N0()) {
            return this.bytesTransferred;
        }
        return 0L;
    }

    // Sums the content-length headers of the HTTP transfers opened so far.
    public final long G0() {
        // While the cache source is in use, its own total replaces the header sum.
        if (N0()) {
            return this.gcacheSource.getTotalBytesRead();
        }

        // The lock keeps P from adding sources while this loop drains the list.
        synchronized (this.httpDataSourcesLock) {
            // Each queued source is removed once counted, so it adds to totalContentLength exactly
            // once. totalContentLength keeps growing across calls: 1000 then 2500 gives 3500.
            while (!this.httpDataSources.isEmpty()) {
                long previousTotal = this.totalContentLength;
                Map<String, List<String>> headers = this.httpDataSources.remove(0).getResponseHeaders();
                long contentLength = 0;
                // A null header map adds nothing for that source.
                if (headers != null) {
                    Iterator<Map.Entry<String, List<String>>> it = headers.entrySet().iterator();

                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Map.Entry<String, List<String>> next = it.next();
                        try {
                            // Entries with a null key, null value list or null first value are
                            // skipped before any parse is tried.
                            if (next == null || next.getKey() == null || !Assertions.equalsIgnoreCase("content-length", next.getKey()) || next.getValue() == null || next.getValue().get(0) == null) {
                                continue;
                            } else {
                                // Only the first value of the first matching header counts. An
                                // unparsable value is skipped and the scan goes on, and no match
                                // adds 0.
                                contentLength = Long.parseLong(next.getValue().get(0));
                                break;
                            }
                        } catch (NumberFormatException unused) {
                        }
                    }
                }
                this.totalContentLength = previousTotal + contentLength;
            }
            return this.totalContentLength;
        }
    }

    public final void m0(Uri[] uris, String name) {
        // m0 is n0 with an empty, non-media buffer. The factory is therefore rebuilt with no
        // prefix, and the URIs are read through the base source alone.
        n0(uris, name, ByteBuffer.allocate(0), false);
    }

    public final int H0() {
        return this.droppedFrames;
    }

    public final void K(PlaybackEventTime eventTime, int count, long elapsed) {
        // droppedFrames accumulates the counts passed to K; H0 returns the total.
        this.droppedFrames += count;
    }

    /**
     * Unlike E0, K0 returns the HTTP byte count even while the cache source is in use.
     */
    public final long K0() {
        return this.bytesTransferred;
    }

    /**
     * Forwards the new video frame size to the listener when one is set.
     */
    public final void a0(PlaybackEventTime eventTime, FrameSize frameSize) {
        VideoPlayerListener listener = this.listener;
        if (listener != null) {
            listener.onVideoSizeChanged(frameSize.width, frameSize.height);
        }
    }

    /**
     * Reports the first rendered frame; output and time are not passed on.
     */
    public final void c0(PlaybackEventTime eventTime, Object output, long time) {
        VideoPlayerListener listener = this.listener;
        if (listener != null) {
            listener.onFirstFrame();
        }
    }

    /**
     * Pairs with the constructor's instanceCount increment.
     */
    public final void finalize() {
        instanceCount.decrementAndGet();
        if (logging.AdLog.isLoggable()) {
            String valueOf = String.valueOf(this);
            logging.AdLog.debug(new StringBuilder(valueOf.length() + 40).append("OfficialSimpleExoPlayerAdapter finalize ").append(valueOf).toString());
        }
    }

    /**
     * Passes the playback state integer to the listener unchanged.
     */
    public final void k(PlaybackEventTime eventTime, int state) {
        VideoPlayerListener listener = this.listener;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public final void m(TransferSource source, TransferSpec spec, boolean network) {
    }

    /**
     * Replaces any earlier listener. Passing null stops the forwarding done in C, a0, c0, k and x.
     */
    public final void o0(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public final void s0() {
        this.player.stop(false);
    }

    /**
     * Seeks within the window now playing rather than a fixed one.
     */
    public final void t0(long position) {
        AdVideoPlayer player = this.player;
        player.seekTo(player.getCurrentWindowIndex(), position);
    }

    /**
     * One URI is used directly. Any other count, including zero, becomes a MergedPlaybackSource
     * over all of them.
     */
    public final void n0(Uri[] uris, String name, ByteBuffer buffer, boolean useBuffer) {
        PlaybackSource source;

        // After p0 this returns before the buffer fields are touched.
        if (this.player == null) {
            return;
        }

        this.buffer = buffer;
        this.bufferIsMedia = useBuffer;
        // With useBuffer the buffer's bytes are the whole media; otherwise they come before the
        // HTTP data.
        SourceFactory sourceFactory = this.httpSourceFactory;
        // The bytes are copied into an array here, so later changes to the caller's buffer do not
        // reach the sources built by this call.
        if (this.buffer != null && this.buffer.limit() > 0) {
            byte[] data = new byte[this.buffer.limit()];
            this.buffer.get(data);
            sourceFactory = this.bufferIsMedia ? new BufferSourceFactory(data, 1) : new PrefixedSourceFactory(sourceFactory, data, 1);
        }
        this.progressiveSourceFactory = new ProgressiveSourceFactory(sourceFactory, this.extractors);
        if (uris.length == 1) {
            source = M0(uris[0]);
        } else {
            PlaybackSource[] sources = new PlaybackSource[uris.length];
            for (int index = 0; index < uris.length; index++) {
                sources[index] = M0(uris[index]);
            }

            source = new MergedPlaybackSource(false, sources);
        }
        AdVideoPlayer player = this.player;
        player.checkThread();
        player.core.setMediaSources(Collections.singletonList(source), true);
        AdVideoPlayer player2 = this.player;
        player2.checkThread();
        boolean playWhenReady = player2.getPlayWhenReady();
        // playWhenReady is reapplied through audio focus before prepare, so the new source starts
        // in the focus-adjusted state.
        int focusState = player2.audioFocus.updateFocus(playWhenReady);
        player2.updatePlayWhenReady(playWhenReady, focusState, AdVideoPlayer.playWhenReadyChangeReason(playWhenReady, focusState));
        player2.core.prepare();
        if (!this.counted) {
            this.counted = true;
            activePlayerCount.incrementAndGet();
        }
    }

    public final void v(TransferSource source, TransferSpec spec, boolean network, int bytes) {
        // bytesTransferred accumulates the byte counts passed to v; K0 and E0 read it.
        this.bytesTransferred += bytes;
    }

    /**
     * value is passed unchanged to every observer that is still reachable.
     */
    public final void w0(int value) {
        // Observers that have been collected are skipped but stay in the set.
        for (WeakReference<PlayerObserver> weakReference : this.observers) {
            PlayerObserver observer = weakReference.get();
            if (observer != null) {
                observer.onUpdate(value);
            }
        }
    }

    /**
     * Player errors always go to onError, unlike the load errors in C, whose route depends on
     * reportLoadExceptions.
     */
    public final void x(PlaybackEventTime eventTime, PlaybackError error) {
        VideoPlayerListener listener = this.listener;
        if (listener != null) {
            listener.onError("onPlayerError", error);
        }
    }

    public final boolean x0() {
        return this.player != null;
    }

    public final int y0() {
        return this.player.getPlaybackState();
    }

    public final long z0() {
        return this.player.getBufferedPosition();
    }
}
