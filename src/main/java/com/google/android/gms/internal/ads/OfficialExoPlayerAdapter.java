/*
 * Drives a media player built from one audio and one video renderer and reports what it does. The
 * constructor builds the player, the renderers, a track selector and a data source factory chosen
 * by config and the settings. n0 wraps that factory around any bytes it is given, turns each URI
 * into a media source through M0 and prepares the player. Control methods send renderer messages
 * or write buffer limits into the shared loadControl, and p0 releases the player. Player, renderer
 * and transfer callbacks feed the counters that the getters read, and they pass errors, state,
 * size and format metadata on to the g40 listener or the weakly held host.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.concurrent.GuardedBy;

import p4.a50;
import p4.c60;
import p4.ck0;
import p4.cl;
import p4.cv1;
import p4.cw1;
import p4.ev1;
import p4.ew1;
import p4.f60;
import p4.fv;
import p4.g40;
import p4.g60;
import p4.h40;
import p4.h60;
import p4.i60;
import p4.io;
import p4.j60;
import p4.k60;
import p4.ky1;
import p4.lu1;
import p4.n40;
import p4.no;
import p4.o40;
import p4.ow1;
import p4.p90;
import p4.pv1;
import p4.AudioRendererEventListener;
import p4.qt1;
import p4.rv1;
import p4.st1;
import p4.sv1;
import p4.tt1;
import p4.PlayerEventListener;
import p4.ty1;
import p4.ut1;
import p4.uv1;
import p4.vv1;
import p4.w71;
import p4.wc0;
import p4.wq1;
import p4.wy1;
import p4.xu1;
import p4.xv1;
import p4.z50;
import p4.zt1;
import p4.zv1;

public final class OfficialExoPlayerAdapter extends h40 implements p4.TransferListener, p4.MediaSourceEventListener, p4.VideoRendererEventListener, AudioRendererEventListener, PlayerEventListener {
    public static final int B;
    /**
     * Shared with the player; C0, u0 and v0 write its buffer limits under its monitor, and B0 sets
     * its target bytes.
     */
    public final a50 loadControl;
    /**
     * r0 and q0 address their messages to these two renderers, so both must stay the same
     * instances the player was given.
     */
    public final cw1 videoRenderer;
    public final cw1 audioRenderer;
    /**
     * I0 replaces its parameters to turn both renderers on or off.
     */
    public final p4.f4_2 trackSelector;
    /**
     * p0 sets this to null. Methods that check for null then do nothing, while y0, z0, D0, J0, t0,
     * s0 and A0 dereference it and need it set.
     */
    public zt1 player;
    /**
     * Rebuilt on every n0 call and read by M0, which also writes its retryPolicy.
     */
    public p4.t2_2 mediaSourceFactory;
    /**
     * The data source factory and extractors the constructor builds without a buffer; n0 builds
     * mediaSourceFactory from them again with the buffer it is given.
     */
    public final p4.c5_2 httpDataSourceFactory;
    /**
     * Chosen once in the constructor and reused for every rebuilt mediaSourceFactory.
     */
    public final xv1 extractors;
    public final Context context;
    public final String sourceTag;
    public final int sourceIndex;
    public final n40 config;
    /**
     * Set by o0 and may be null; every forward checks it first.
     */
    public g40 listener;
    /**
     * Held weakly so the adapter does not keep the host alive; events meant for it are dropped
     * once it has been collected.
     */
    public final WeakReference<o40> hostReference;
    /**
     * v adds to this as an int, so a total beyond Integer.MAX_VALUE wraps negative.
     */
    public int bytesTransferred;
    /**
     * G0 adds each drained source's content-length to this and never lowers it.
     */
    public long totalContentLength;
    public int droppedFrames;
    public final Object httpDataSourcesLock;
    /**
     * Queue of sources that P adds and G0 removes and measures.
     */
    @GuardedBy("httpDataSourcesLock")
    public final ArrayList<p4.t5_2> httpDataSources;
    public final Set<WeakReference<z50>> observers;
    public volatile c60 gcacheSource;
    public ByteBuffer buffer;
    public boolean bufferIsMedia;
    /** Set by the first n0, so h40.activePlayerCount counts this adapter once and p0 takes it off once. */
    public boolean counted;

    public OfficialExoPlayerAdapter(Context context, n40 config, o40 host) {
        this.httpDataSourcesLock = new Object();
        this.observers = new HashSet<>();
        this.context = context;
        this.config = config;
        this.hostReference = new WeakReference<>(host);
        this.loadControl = new a50(1);
        p4.MediaCodecSelector codecSelector = p4.d_2.b;
        w71 mainHandler = com.google.android.gms.ads.internal.util.g_2.i;
        // Both renderers send their events to this adapter through the main handler, which acts as
        // their video and audio listener.
        this.videoRenderer = new p4.b8_2(context, codecSelector, mainHandler, this);
        this.audioRenderer = new ky1(context, codecSelector, mainHandler, this);
        this.trackSelector = new p4.f4_2(p4.z3_2.N, new wc0(5));
        if (p.VerboseLog.isLoggable()) {
            // The builder is presized for the value plus the 36 characters of the fixed prefix.
            p.VerboseLog.verbose(new StringBuilder(String.valueOf(this).length() + 36).append("OfficialExoPlayerAdapter initialize ").append(this).toString());
        }
        // Shared instance counter; finalize decrements it once per object.
        h40.instanceCount.incrementAndGet();
        // Renderer order matters: index 0 is audioRenderer, which takes volume messages, and
        // index 1 is videoRenderer, which takes the surface; I0 addresses renderers by these indexes.
        cw1[] renderers = new cw1[]{this.audioRenderer, this.videoRenderer};
        new p4.f4_2(context);
        ck0 sourceHelper = new ck0(context, null);
        wq1 sourceOptions = new wq1();
        p4.p1_2 sourceFactory = new p4.p1_2(sourceHelper, sourceOptions);
        new s0.c_2(1);
        ut1.j(2500, 0, "bufferForPlaybackMs", "0");
        ut1.j(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        ut1.j(50000, 2500, "minBufferMs", "bufferForPlaybackMs");
        ut1.j(50000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        ut1.j(50000, 50000, "maxBufferMs", "minBufferMs");
        ut1.j(0, 0, "backBufferDurationMs", "0");
        st1.b(50000L);
        st1.b(2500L);
        st1.b(5000L);
        st1.b(0L);
        p4.h5_2 sharedMeter = p4.h5_2.a(context);
        Looper looper = p4.p7_2.p();
        ew1 seekDefaults = ew1.c;
        long shortInterval = st1.b(20L);
        long longInterval = st1.b(500L);
        tt1 timing = new tt1(shortInterval, longInterval);
        p4.h6_2 clock = p4.h6_2.a;
        Assertions.checkState(true);
        Assertions.checkState(true);
        Assertions.checkState(true);
        sv1 defaultState = sv1.b;
        // The player is given the two renderers, this adapter's trackSelector and loadControl, and
        // the looper from p4.p7_2.p().
        lu1 player = new lu1(renderers, this.trackSelector, sourceFactory, this.loadControl, sharedMeter, null, true, seekDefaults, timing, false, clock, looper, null, defaultState, null);
        this.player = player;
        // Registers this for player events; p0 removes the registration before release.
        player.listeners.add(this);
        this.bytesTransferred = 0;
        this.totalContentLength = 0L;
        this.droppedFrames = 0;
        this.httpDataSources = new ArrayList<>();
        // There is no c60 source until P sees one, so N0 starts out false.
        this.gcacheSource = null;
        // A null host gives an empty name, 0 and an empty version.
        this.sourceTag = (host == null || host.getSourceTag() == null) ? "" : host.getSourceTag();
        this.sourceIndex = host != null ? host.getSourceIndex() : 0;
        String userAgent = v3.n_2.INSTANCE.utils.getUserAgent(context, host != null ? host.getVersionInfo().version : "");
        p4.c5_2 dataSourceFactory;
        if (this.bufferIsMedia && this.buffer.limit() > 0) {
            byte[] data = new byte[this.buffer.limit()];
            this.buffer.get(data);
            dataSourceFactory = new g60(data, 0);
        } else {
            io<Boolean> sourceReporting = no.SOURCE_REPORTING;
            cl settings = cl.INSTANCE;
            // True when both SOURCE_REPORTING and METADATA_REPORTING are on, or whenever
            // config.useAdapterSource is false.
            boolean sourceFlag = (settings.values.get(sourceReporting).booleanValue() && settings.values.get(no.METADATA_REPORTING).booleanValue()) || !config.useAdapterSource;
            // config.precacheSize above 0 selects variant 0 of h60, otherwise variant 1.
            h60 baseFactory = config.precacheSize > 0 ? new h60(this, userAgent, sourceFlag, 0) : new h60(this, userAgent, sourceFlag, 1);
            // With config.useAdapterSource set, the base factory is wrapped in d1.a_2.
            if (config.useAdapterSource) {
                dataSourceFactory = new d1.a_2(this, baseFactory);
            } else {
                dataSourceFactory = baseFactory;
            }
            // ByteBuffer.get(byte[]) reads from the current position, so the buffer must be at
            // position 0 or fewer than limit() bytes remain and it throws
            // BufferUnderflowException; afterwards the buffer is consumed.
            if (this.buffer != null && this.buffer.limit() > 0) {
                byte[] data = new byte[this.buffer.limit()];
                this.buffer.get(data);
                dataSourceFactory = new i60(dataSourceFactory, data, 0);
            }
        }
        // USE_DEFAULT_EXTRACTORS selects which extractor set t2_2 uses for every source.
        xv1 extractors = cl.INSTANCE.values.get(no.USE_DEFAULT_EXTRACTORS).booleanValue() ? j60.a : k60.a;
        // Kept so that every n0 call can wrap its own buffer bytes around this same chain.
        this.httpDataSourceFactory = dataSourceFactory;
        this.extractors = extractors;
        // Usable at once, but n0 replaces it before every prepare.
        this.mediaSourceFactory = new p4.t2_2(dataSourceFactory, extractors);
    }

    @Override
    public final void m0(Uri[] uris, String name) {
        n0(uris, name, ByteBuffer.allocate(0), false);
    }

    /**
     * Must run after construction and before p0. The first call that gets past the null check also
     * raises activePlayerCount.
     */
    @Override
    public final void n0(Uri[] uris, String name, ByteBuffer buffer, boolean useBuffer) {
        // After p0 the call is ignored, and buffer and bufferIsMedia stay unchanged.
        if (this.player == null) {
            return;
        }
        this.buffer = buffer;
        this.bufferIsMedia = useBuffer;
        // With useBuffer the buffer's bytes are the whole media; otherwise they come before the
        // HTTP data.
        p4.c5_2 dataSourceFactory = this.httpDataSourceFactory;
        if (this.buffer != null && this.buffer.limit() > 0) {
            byte[] data = new byte[this.buffer.limit()];
            // The copy moves the caller's buffer position forward, so a later call cannot read the
            // same buffer again unless it is rewound.
            this.buffer.get(data);
            dataSourceFactory = this.bufferIsMedia ? new g60(data, 0) : new i60(dataSourceFactory, data, 0);
        }
        // Rebuilt on every call, so bytes from an earlier call's buffer do not carry over.
        this.mediaSourceFactory = new p4.t2_2(dataSourceFactory, this.extractors);
        p4.b2_2 mediaSource;
        // One URI is used directly; any other count, including zero, becomes an n2_2 over all
        // sources.
        if (uris.length == 1) {
            mediaSource = M0(uris[0]);
        } else {
            // With zero URIs this array is empty, and the n2_2 wraps no sources.
            p4.b2_2[] mediaSources = new p4.b2_2[uris.length];
            for (int index = 0; index < uris.length; index++) {
                // Sources keep the order of the uris array.
                mediaSources[index] = M0(uris[index]);
            }
            mediaSource = new p4.n2_2(false, mediaSources);
        }
        this.player.prepare(mediaSource);
        // Counts prepared players, each once; p0 decrements it once when releasing.
        if (!this.counted) {
            // Set before the increment, so repeated n0 calls on one adapter add only one count.
            this.counted = true;
            h40.activePlayerCount.incrementAndGet();
        }
    }

    /**
     * Builds from the current mediaSourceFactory, so it relies on n0 having just rebuilt that
     * factory for the current buffer.
     */
    public final p4.b2_2 M0(Uri uri) {
        v3.a_2 itemBuilder = new v3.a_2();
        // Only the URI is set on the builder before j() produces the item.
        itemBuilder.f = uri;
        cv1 item = itemBuilder.j();
        p4.t2_2 factory = this.mediaSourceFactory;
        // The factory is shared, so retryPolicy is reset from config on every call before building.
        factory.retryPolicy = this.config.retryPolicy;
        p4.i1_2 source = factory.createSource(item);
        w71 mainHandler = com.google.android.gms.ads.internal.util.g_2.i;
        // Throws NullPointerException at once if the main handler is unset.
        Objects.requireNonNull(mainHandler);
        // Load events for this source are delivered to this object through the main handler.
        source.c.c.add(new p4.e2_2(mainHandler, this));
        return source;
    }

    @Override
    public final void o0(g40 listener) {
        this.listener = listener;
    }

    public final boolean N0() {
        // True only after a c60 source has been opened and its inUse flag is set.
        return this.gcacheSource != null && this.gcacheSource.inUse;
    }

    /**
     * Does nothing once p0 has cleared player.
     */
    @Override
    public final void r0(float volume, boolean block) throws IOException {
        zt1 player = this.player;
        if (player == null) {
            return;
        }
        // Message type 2 carries the volume to audioRenderer.
        zv1 message = player.createMessage(this.audioRenderer);
        message.setType(2);
        message.setPayload(volume);
        // Without block the call returns right after send.
        message.send();
        if (block) {
            try {
                // Blocks until the message is handled; on interrupt the flag is restored before
                // the IOException.
                message.blockUntilDelivered();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("Google3ExoPlayerAdapter InterruptedException for MSG_SET_VOLUME message.");
            }
        }
    }

    /**
     * Hands the surface to videoRenderer the same way r0 hands over the volume, and does nothing
     * when player is null.
     */
    @Override
    public final void q0(Surface surface, boolean block) throws IOException {
        zt1 player = this.player;
        if (player == null) {
            return;
        }
        zv1 message = player.createMessage(this.videoRenderer);
        // Message type 1 carries the surface to videoRenderer.
        message.setType(1);
        // The payload field is written directly, so this check makes sure the message has not been
        // sent yet.
        Assertions.checkState(!message.isSent);
        message.payload = surface;
        message.send();
        if (block) {
            try {
                message.blockUntilDelivered();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("Google3ExoPlayerAdapter InterruptedException for MSG_SET_VIDEO_OUTPUT message.");
            }
        }
    }

    @Override
    public final void I0(boolean enabled) {
        if (this.player != null) {
            // zza() runs three times, for index 0, 1 and 2; only index 0 and 1 get a selector
            // update, matching the two entries of the renderer array.
            for (int index = 0; ; index++) {
                this.player.zza();
                if (index >= 2) {
                    return;
                }
                p4.f4_2 selector = this.trackSelector;
                // Each pass starts from the selector's current parameters, so the index 1 update
                // keeps the change made for index 0. For example, enabled false disables renderers
                // 0 and 1.
                p4.a4_2 builder = new p4.a4_2(selector.parameters.get());
                builder.setRendererDisabled(index, !enabled);
                selector.setParameters(new p4.z3_2(builder));
            }
        }
    }

    @Override
    public final void C0(int milliseconds) {
        a50 loadControl = this.loadControl;
        synchronized (loadControl) {
            // Milliseconds are multiplied by a long so large values do not overflow int, e.g. 5
            // becomes 5000 microseconds; the write happens under the a50 instance's own lock.
            loadControl.minBufferUs = milliseconds * 1000L;
        }
    }

    @Override
    public final void u0(int milliseconds) {
        a50 loadControl = this.loadControl;
        synchronized (loadControl) {
            // Same conversion as C0: 50000 ms becomes 50,000,000 microseconds.
            loadControl.maxBufferUs = milliseconds * 1000L;
        }
    }

    @Override
    public final void v0(int milliseconds) {
        a50 loadControl = this.loadControl;
        synchronized (loadControl) {
            // Same conversion as C0, under the same lock.
            loadControl.bufferAfterRebufferUs = milliseconds * 1000L;
        }
    }

    @Override
    public final void t0(long position) {
        // The cast needs player to be non-null and a qt1.
        qt1 player = (qt1) this.player;
        // Seeks within the current window index.
        player.seekTo(player.getCurrentWindowIndex(), position);
    }

    /**
     * Stops playback but leaves player set, so x0 still returns true and a later n0 can prepare
     * again.
     */
    @Override
    public final void s0() {
        ((qt1) this.player).stop(false);
    }

    @Override
    public final void A0(boolean playWhenReady) {
        this.player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public final void B0(int level) {
        this.loadControl.setTargetBufferBytes(level);
    }

    @Override
    public final void w0(int value) {
        // Listeners are held weakly; cleared references are skipped.
        for (WeakReference<z50> reference : this.observers) {
            z50 listener = reference.get();
            if (listener != null) {
                listener.onUpdate(value);
            }
        }
    }

    @Override
    public final boolean x0() {
        // True from construction until p0 clears player.
        return this.player != null;
    }

    @Override
    public final int y0() {
        return this.player.getPlaybackState();
    }

    @Override
    public final long F0() {
        if (N0()) {
            // Reports cached bytes as the smaller of bytes seen so far and gcacheSource.cachedBytes,
            // e.g. 3000 bytes seen and cachedBytes=2000 gives 2000; 0 when gcacheSource.cacheHit is
            // false.
            return this.gcacheSource.cacheHit ? Math.min(this.bytesTransferred, this.gcacheSource.cachedBytes) : 0L;
        }
        return 0L;
    }

    @Override
    public final long z0() {
        return this.player.getBufferedPosition();
    }

    @Override
    public final long J0() {
        return this.player.getDuration();
    }

    @Override
    public final long D0() {
        return this.player.getCurrentPosition();
    }

    @Override
    public final long E0() {
        // While a c60 source is active, byte reporting moves to F0 and G0, so E0 returns 0.
        if (N0()) {
            return 0L;
        }
        // Raw byte count is reported only when no c60 source is active.
        return this.bytesTransferred;
    }

    /**
     * Returns the summed content-length of queued t5_2 sources, or the c60 source's total bytes
     * read once one is active.
     */
    @Override
    public final long G0() {
        // Drains every queued t5_2 source under the same lock P uses to add them, so each source's
        // content-length is counted exactly once.
        if (!N0()) {
            synchronized (this.httpDataSourcesLock) {
                while (!this.httpDataSources.isEmpty()) {
                    long previousTotal = this.totalContentLength;
                    // remove(0) drains sources in the order P queued them, oldest first.
                    Map<String, List<String>> headers = this.httpDataSources.remove(0).getResponseHeaders();
                    // contentLength starts at 0 for each source. After a NumberFormatException the
                    // scan goes on, so a later content-length entry of the same source can still
                    // set it.
                    long contentLength = 0;
                    if (headers != null) {
                        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                            if (entry != null) {
                                try {
                                    // Only the first value of the first matching header is used; a
                                    // missing or unparsable header adds 0 to the total.
                                    if (entry.getKey() != null && Assertions.equalsIgnoreCase("content-length", entry.getKey()) && entry.getValue() != null && entry.getValue().get(0) != null) {
                                        // Long.parseLong rejects text such as "12kb" with
                                        // NumberFormatException, which is caught below.
                                        contentLength = Long.parseLong(entry.getValue().get(0));
                                        // Stops at the first value that parses, so any further
                                        // content-length entry is ignored.
                                        break;
                                    }
                                } catch (NumberFormatException e) {
                                }
                            }
                        }
                    }
                    // Example: a total of 500 plus a source reporting 1000 gives 1500, and a
                    // source without the header leaves the total unchanged.
                    this.totalContentLength = previousTotal + contentLength;
                }
            }
            // Sources drained earlier still count, since the total is never reset.
            return this.totalContentLength;
        }
        // With a c60 source active, the total comes from that source instead.
        return this.gcacheSource.getTotalBytesRead();
    }

    @Override
    public final long K0() {
        // Unlike E0, returns the count whether or not a c60 source is active.
        return this.bytesTransferred;
    }

    /**
     * Releases the player once; later calls find player null and do nothing.
     */
    @Override
    public final void p0() {
        vv1 player = this.player;
        if (player != null) {
            // Unregisters before releasing, then clears player so later calls that check for null
            // return early and x0 reports false.
            player.removeListener(this);
            this.player.release();
            this.player = null;
            // counted stays set, but a later n0 returns early because player is null, so the
            // counter is never raised again.
            if (this.counted) {
                h40.activePlayerCount.decrementAndGet();
            }
        }
    }

    @Override
    public final void finalize() {
        // Pairs with the increment in the constructor, so instanceCount tracks adapters that have
        // not yet been finalized.
        h40.instanceCount.decrementAndGet();
        if (p.VerboseLog.isLoggable()) {
            p.VerboseLog.verbose(new StringBuilder(String.valueOf(this).length() + 34).append("OfficialExoPlayerAdapter finalize ").append(this).toString());
        }
    }

    @Override
    public final int H0() {
        return this.droppedFrames;
    }

    @Override
    public final void A(boolean flag, int value) {
    }

    @Override
    public final void Y(boolean flag, int value) {
    }

    @Override
    public final void F(boolean flag) {
    }

    @Override
    public final void E(pv1 error) {
        // Player errors always go to onError, unlike load errors in o, which config can route to
        // onException.
        g40 listener = this.listener;
        if (listener != null) {
            listener.onError("onPlayerError", error);
        }
    }

    @Override
    public final void l0(ev1 value) {
    }

    @Override
    public final void r() {
    }

    @Override
    public final void I(rv1 parameters) {
    }

    @Override
    public final void N(ow1 timeline, int reason) {
    }

    @Override
    public final void i0(cv1 item, int reason) {
    }

    @Override
    public final void g0(uv1 oldPosition, uv1 newPosition, int reason) {
    }

    @Override
    public final void L(sv1 state) {
    }

    @Override
    public final void j0(xu1 format) {
    }

    @Override
    public final void G(int windowIndex, p4.z1_2 mediaPeriod, p4.s1_2 loadInfo, p90 mediaLoad) {
    }

    @Override
    public final void U(int windowIndex, p4.z1_2 mediaPeriod, p90 mediaLoad) {
    }

    @Override
    public final void o(int windowIndex, p4.z1_2 mediaPeriod, p4.s1_2 loadInfo, p90 mediaLoad, IOException error, boolean canceled) {
        g40 listener = this.listener;
        if (listener != null) {
            // config.reportLoadExceptions decides whether load errors go through onException() or
            // onError().
            if (this.config.reportLoadExceptions) {
                listener.onException("onLoadException", error);
            } else {
                listener.onError("onLoadError", error);
            }
        }
    }

    @Override
    public final void l(int windowIndex, p4.z1_2 mediaPeriod, p4.s1_2 loadInfo, p90 mediaLoad) {
    }

    @Override
    public final void B(p4.d5_2 source, p4.f5_2 spec, boolean network) {
    }

    @Override
    public final void z(int windowIndex, p4.z1_2 mediaPeriod, p4.s1_2 loadInfo, p90 mediaLoad) {
    }

    @Override
    public final void J(ty1 counters) {
    }

    @Override
    public final void g(xu1 format, wy1 evaluation) {
        fv target = this.hostReference.get();
        // Metadata is sent only when METADATA_REPORTING is on and the listener has not been collected.
        if (cl.INSTANCE.values.get(no.METADATA_REPORTING).booleanValue() && target != null && format != null) {
            HashMap map = new HashMap();
            map.put("audioMime", format.containerMimeType);
            map.put("audioSampleMime", format.sampleMimeType);
            map.put("audioCodec", format.codecs);
            // The video and cache reports use the same event name, and the map's keys tell them
            // apart.
            target.dispatchEvent("onMetadataEvent", map);
        }
    }

    @Override
    public final void O(ty1 counters) {
    }

    @Override
    public final void V(long time, int count) {
    }

    @Override
    public final void S(p4.k3_2 trackGroups, p4.k4_2 selections) {
    }

    @Override
    public final void h0(xu1 format, wy1 evaluation) {
        fv target = this.hostReference.get();
        if (cl.INSTANCE.values.get(no.METADATA_REPORTING).booleanValue() && target != null && format != null) {
            HashMap map = new HashMap();
            // frameRate and bitrate are turned into text with String.valueOf, so they follow
            // Java's number formatting.
            map.put("frameRate", String.valueOf(format.frameRate));
            map.put("bitRate", String.valueOf(format.bitrate));
            int width = format.width;
            int height = format.height;
            // Formatted as width x height, e.g. 1280x720.
            map.put("resolution", new StringBuilder(23).append(width).append("x").append(height).toString());
            map.put("videoMime", format.containerMimeType);
            map.put("videoSampleMime", format.sampleMimeType);
            map.put("videoCodec", format.codecs);
            target.dispatchEvent("onMetadataEvent", map);
        }
    }

    @Override
    public final void i(ty1 counters) {
    }

    @Override
    public final void m(p4.d5_2 source, p4.f5_2 spec, boolean network) {
    }

    /**
     * Adds bytes for every source type, t5_2 and c60 included.
     */
    @Override
    public final void v(p4.d5_2 source, p4.f5_2 spec, boolean network, int bytes) {
        // Sums bytes transferred across all sources; read by E0, F0 and K0.
        this.bytesTransferred += bytes;
    }

    @Override
    public final void b0(int value) {
    }

    @Override
    public final void P(p4.d5_2 source, p4.f5_2 spec, boolean network) {
        // Returns after queueing so a t5_2 source is never also checked as c60; the list is
        // guarded by httpDataSourcesLock because G0 reads it from another thread.
        if (source instanceof p4.t5_2) {
            synchronized (this.httpDataSourcesLock) {
                this.httpDataSources.add((p4.t5_2) source);
            }
            return;
        }
        if (source instanceof c60) {
            // The latest c60 source replaces the previous one; gcacheSource is volatile so N0, E0,
            // F0 and G0 see the new value without locking.
            this.gcacheSource = (c60) source;
            o40 target = this.hostReference.get();
            // Reporting also needs the source's statsEnabled flag; gcacheSource is updated even
            // when nothing is reported.
            if (cl.INSTANCE.values.get(no.METADATA_REPORTING).booleanValue() && target != null && this.gcacheSource.statsEnabled) {
                HashMap map = new HashMap();
                map.put("gcacheHit", String.valueOf(this.gcacheSource.cacheHit));
                map.put("gcacheDownloaded", String.valueOf(this.gcacheSource.cacheDownloaded));
                // Cache metadata is posted to the main handler.
                com.google.android.gms.ads.internal.util.g_2.i.post(new f60(target, map, 0));
            }
        }
    }

    @Override
    public final void w(int count, long duration, long elapsed) {
    }

    @Override
    public final void a(p4.o8_2 size) {
        g40 listener = this.listener;
        if (listener != null) {
            // Only width and height are passed on.
            listener.onVideoSizeChanged(size.width, size.height);
        }
    }

    @Override
    public final void Q(String name, long time, long duration) {
    }

    @Override
    public final void X(Exception error) {
    }

    @Override
    public final void M(Object output, long time) {
        g40 listener = this.listener;
        if (listener != null) {
            // Fires on each callback; output and time are not passed on.
            listener.onFirstFrame();
        }
    }

    @Override
    public final void T(String name) {
    }

    @Override
    public final void e0(int count, long elapsed) {
        // Running total returned by H0.
        this.droppedFrames += count;
    }

    @Override
    public final void f(Exception error) {
    }

    @Override
    public final void Z(boolean flag) {
    }

    @Override
    public final void D(int value) {
        g40 listener = this.listener;
        if (listener != null) {
            // Player state values are passed on unchanged.
            listener.onStateChanged(value);
        }
    }

    @Override
    public final void s(String name) {
    }

    @Override
    public final void d0(List list) {
    }

    @Override
    public final void t(String name, long time, long duration) {
    }

    @Override
    public final void e(long time) {
    }

    @Override
    public final void k0(ty1 counters) {
    }

    @Override
    public final void j(Exception error) {
    }

    @Override
    public final void p(boolean flag) {
    }

    @Override
    public final void u(xu1 format) {
    }

    static {
        B = 0;
    }
}
