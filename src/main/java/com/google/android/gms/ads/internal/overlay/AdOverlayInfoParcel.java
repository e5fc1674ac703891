/*
 * Carries everything an ad overlay needs as a safe-parcelable with only final fields. Seven
 * creator constructors each fill the fields for one overlay mode and leave the rest null, false or
 * a fixed orientation. writeToParcel flattens the fields into numbered safe-parcel fields: objects
 * travel either as Parcelables or as ObjectWrapper binders. An eighth constructor takes those
 * values back, copying overlayMode instead of fixing it. fromIntent reads an instance out of an
 * Intent's bundle extra, and any failure there comes back as null.
 */
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.r0_2;
import com.google.android.gms.internal.ads.s0_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import ads.AdClickListener;
import ads.AdRequestInfo;
import ads.AudioHandler;
import ads.OverlayInspector;
import ads.PingSender;
import ads.VideoController;
import ads.WebViewHandler;

import metadata.OverlayMetadata;

import adoverlay.AdLauncher;
import adoverlay.OverlayHost;
import adoverlay.OverlayInfoCreator;
import adoverlay.OverlayListener;

import preview.AdPreviewUtility;

/**
 * Parcelable description of an ad overlay; each constructor fills the fields
 * used by one overlay mode.
 */
public final class AdOverlayInfoParcel extends AbstractSafeParcelable implements ReflectedParcelable {
    /**
     * Android calls this to rebuild instances from a Parcel, for example when fromIntent asks the
     * bundle for its parcelable. It has to understand the field ids that writeToParcel writes.
     */
    @RecentlyNonNull
    public static final Parcelable.Creator<AdOverlayInfoParcel> CREATOR = new OverlayInfoCreator();

    /**
     * Gives the mode that the other fields describe. The AdLauncher constructor sets 4. The two
     * constructors that begin with OverlayListener set 1. The AdClickListener constructor without
     * a web view host sets 2. The two that take appEventHandler and adWebViewHost set 3. The one
     * that begins with adEventHandler and takes preview and inspector objects sets 5. The binder
     * constructor keeps whatever value was parcelled.
     */
    public final int overlayMode;

    /**
     * Only the mode-4 constructor passes this in; every other creator constructor sets it to null.
     */
    public final AdLauncher adLauncher;

    /**
     * Passed in by the mode-2, mode-3 and mode-4 constructors; null in modes 1 and 5.
     */
    public final AdClickListener adClickListener;

    /**
     * Set by every creator constructor except the mode-5 one, which leaves it null.
     */
    public final OverlayListener overlayListener;

    /**
     * Every creator constructor takes this, so it is filled in all five modes.
     */
    public final h2_2 adEventHandler;

    /**
     * adWebViewHost and appEventHandler are filled only by the two mode-3 constructors.
     */
    public final s0_2 adWebViewHost;

    /**
     * Filled by the ten-argument mode-1 constructor and by the mode-3 constructor that takes a
     * url. Every other creator constructor leaves it null.
     */
    @RecentlyNonNull
    public final String url;

    /**
     * False from every creator constructor except those for modes 2 and 3, where the caller
     * chooses it.
     */
    public final boolean useCustomClose;

    /**
     * Set together with url, by the same two constructors; null otherwise.
     */
    @RecentlyNonNull
    public final String overlayLabel;

    /**
     * Passed in for modes 2, 3 and 4; null in modes 1 and 5.
     */
    public final OverlayHost overlayHost;

    /**
     * The mode-4 constructor fixes this at -1 and the three-argument mode-1 constructor fixes it
     * at 1. Every other constructor takes it from its caller.
     */
    public final int requestedOrientation;

    /**
     * Only the mode-3 constructor without a url fills this. The two mode-3 forms therefore differ
     * in whether htmlContent or url and overlayLabel are set.
     */
    @RecentlyNonNull
    public final String htmlContent;

    /**
     * Like adEventHandler, this is passed in by every creator constructor.
     */
    public final VideoController videoController;

    /**
     * overlayTitle and adSize are filled only by the ten-argument mode-1 constructor.
     */
    @RecentlyNonNull
    public final String overlayTitle;

    public final OverlayMetadata adSize;

    public final r0_2 appEventHandler;

    /**
     * referrer, overlayDescription, adRequestInfo, webViewHandler, inspector and adPreviewUtility
     * are filled only by the mode-5 constructor and are null from the other creator constructors.
     */
    @RecentlyNonNull
    public final String referrer;

    public final AdRequestInfo adRequestInfo;

    public final WebViewHandler webViewHandler;

    public final OverlayInspector inspector;

    public final AdPreviewUtility adPreviewUtility;

    @RecentlyNonNull
    public final String overlayDescription;

    /**
     * gwsQueryId and pingSender are set only by the ten-argument mode-1 constructor.
     */
    @RecentlyNonNull
    public final String gwsQueryId;

    public final PingSender pingSender;

    /**
     * Passed in for modes 2, 3 and 4; null in modes 1 and 5.
     */
    public final AudioHandler audioHandler;

    /**
     * Mode 4, the only creator constructor that keeps an AdLauncher. Here the orientation is fixed
     * at -1 rather than chosen by the caller.
     */
    public AdOverlayInfoParcel(AdLauncher adLauncher,
            AdClickListener adClickListener,
            OverlayListener overlayListener,
            OverlayHost overlayHost,
            VideoController videoController,
            h2_2 adEventHandler,
            AudioHandler audioHandler) {
        this.adLauncher = adLauncher;
        this.adClickListener = adClickListener;
        this.overlayListener = overlayListener;
        this.adEventHandler = adEventHandler;
        this.appEventHandler = null;
        this.adWebViewHost = null;
        this.url = null;
        this.useCustomClose = false;
        this.overlayLabel = null;
        this.overlayHost = overlayHost;
        this.requestedOrientation = -1;
        this.overlayMode = 4;
        this.htmlContent = null;
        this.videoController = videoController;
        this.overlayTitle = null;
        this.adSize = null;
        this.referrer = null;
        this.overlayDescription = null;
        this.adRequestInfo = null;
        this.webViewHandler = null;
        this.inspector = null;
        this.adPreviewUtility = null;
        this.gwsQueryId = null;
        this.pingSender = null;
        this.audioHandler = audioHandler;
    }

    /**
     * Shortest mode-1 form. It fixes the orientation at 1 and leaves url, title, size, label,
     * query id and ping sender null, all of which the ten-argument mode-1 constructor fills.
     */
    public AdOverlayInfoParcel(OverlayListener overlayListener,
            h2_2 adEventHandler,
            VideoController videoController) {
        this.overlayListener = overlayListener;
        this.adEventHandler = adEventHandler;
        this.requestedOrientation = 1;
        this.videoController = videoController;
        this.adLauncher = null;
        this.adClickListener = null;
        this.appEventHandler = null;
        this.adWebViewHost = null;
        this.url = null;
        this.useCustomClose = false;
        this.overlayLabel = null;
        this.overlayHost = null;
        this.overlayMode = 1;
        this.htmlContent = null;
        this.overlayTitle = null;
        this.adSize = null;
        this.referrer = null;
        this.overlayDescription = null;
        this.adRequestInfo = null;
        this.webViewHandler = null;
        this.inspector = null;
        this.adPreviewUtility = null;
        this.gwsQueryId = null;
        this.pingSender = null;
        this.audioHandler = null;
    }

    /**
     * Mode 1 with the caller's orientation and the title, size, url, label, query id and ping
     * sender that the three-argument form leaves null.
     */
    public AdOverlayInfoParcel(OverlayListener overlayListener,
            h2_2 adEventHandler,
            int requestedOrientation,
            VideoController videoController,
            String overlayTitle,
            OverlayMetadata adSize,
            String url,
            String overlayLabel,
            String gwsQueryId,
            PingSender pingSender) {
        this.adLauncher = null;
        this.adClickListener = null;
        this.overlayListener = overlayListener;
        this.adEventHandler = adEventHandler;
        this.appEventHandler = null;
        this.adWebViewHost = null;
        this.url = url;
        this.useCustomClose = false;
        this.overlayLabel = overlayLabel;
        this.overlayHost = null;
        this.requestedOrientation = requestedOrientation;
        this.overlayMode = 1;
        this.htmlContent = null;
        this.videoController = videoController;
        this.overlayTitle = overlayTitle;
        this.adSize = adSize;
        this.referrer = null;
        this.overlayDescription = null;
        this.adRequestInfo = null;
        this.webViewHandler = null;
        this.inspector = null;
        this.adPreviewUtility = null;
        this.gwsQueryId = gwsQueryId;
        this.pingSender = pingSender;
        this.audioHandler = null;
    }

    /**
     * Mode 2 keeps the click, listener, host, custom-close, orientation, video and audio values of
     * mode 3. Unlike mode 3, it has no appEventHandler, adWebViewHost, HTML or url.
     */
    public AdOverlayInfoParcel(AdClickListener adClickListener, OverlayListener overlayListener, OverlayHost overlayHost, h2_2 adEventHandler, boolean useCustomClose, int requestedOrientation, VideoController videoController, AudioHandler audioHandler) {
        this.adLauncher = null;
        this.adClickListener = adClickListener;
        this.overlayListener = overlayListener;
        this.adEventHandler = adEventHandler;
        this.appEventHandler = null;
        this.adWebViewHost = null;
        this.url = null;
        this.useCustomClose = useCustomClose;
        this.overlayLabel = null;
        this.overlayHost = overlayHost;
        this.requestedOrientation = requestedOrientation;
        this.overlayMode = 2;
        this.htmlContent = null;
        this.videoController = videoController;
        this.overlayTitle = null;
        this.adSize = null;
        this.referrer = null;
        this.overlayDescription = null;
        this.adRequestInfo = null;
        this.webViewHandler = null;
        this.inspector = null;
        this.adPreviewUtility = null;
        this.gwsQueryId = null;
        this.pingSender = null;
        this.audioHandler = audioHandler;
    }

    /**
     * Mode 3 built from HTML content. It has one String parameter where the url form has two,
     * which is how overload resolution picks between them.
     */
    public AdOverlayInfoParcel(AdClickListener adClickListener, OverlayListener overlayListener, r0_2 appEventHandler, s0_2 adWebViewHost, OverlayHost overlayHost, h2_2 adEventHandler, boolean useCustomClose, int requestedOrientation, String htmlContent, VideoController videoController, AudioHandler audioHandler) {
        this.adLauncher = null;
        this.adClickListener = adClickListener;
        this.overlayListener = overlayListener;
        this.adEventHandler = adEventHandler;
        this.appEventHandler = appEventHandler;
        this.adWebViewHost = adWebViewHost;
        this.url = null;
        this.useCustomClose = useCustomClose;
        this.overlayLabel = null;
        this.overlayHost = overlayHost;
        this.requestedOrientation = requestedOrientation;
        this.overlayMode = 3;
        this.htmlContent = htmlContent;
        this.videoController = videoController;
        this.overlayTitle = null;
        this.adSize = null;
        this.referrer = null;
        this.overlayDescription = null;
        this.adRequestInfo = null;
        this.webViewHandler = null;
        this.inspector = null;
        this.adPreviewUtility = null;
        this.gwsQueryId = null;
        this.pingSender = null;
        this.audioHandler = audioHandler;
    }

    /**
     * Mode 3 built from an overlayLabel and url, in that parameter order; htmlContent stays null.
     */
    public AdOverlayInfoParcel(AdClickListener adClickListener, OverlayListener overlayListener, r0_2 appEventHandler, s0_2 adWebViewHost, OverlayHost overlayHost, h2_2 adEventHandler, boolean useCustomClose, int requestedOrientation, String overlayLabel, String url, VideoController videoController, AudioHandler audioHandler) {
        this.adLauncher = null;
        this.adClickListener = adClickListener;
        this.overlayListener = overlayListener;
        this.adEventHandler = adEventHandler;
        this.appEventHandler = appEventHandler;
        this.adWebViewHost = adWebViewHost;
        this.url = url;
        this.useCustomClose = useCustomClose;
        this.overlayLabel = overlayLabel;
        this.overlayHost = overlayHost;
        this.requestedOrientation = requestedOrientation;
        this.overlayMode = 3;
        this.htmlContent = null;
        this.videoController = videoController;
        this.overlayTitle = null;
        this.adSize = null;
        this.referrer = null;
        this.overlayDescription = null;
        this.adRequestInfo = null;
        this.webViewHandler = null;
        this.inspector = null;
        this.adPreviewUtility = null;
        this.gwsQueryId = null;
        this.pingSender = null;
        this.audioHandler = audioHandler;
    }

    /**
     * Mode 5. It is the only creator constructor that leaves overlayListener null and the only one
     * that fills referrer, overlayDescription and the request, web view, inspector and preview
     * objects.
     */
    public AdOverlayInfoParcel(h2_2 adEventHandler,
            VideoController videoController,
            AdPreviewUtility adPreviewUtility,
            AdRequestInfo adRequestInfo,
            WebViewHandler webViewHandler,
            OverlayInspector inspector,
            String referrer,
            String overlayDescription,
            int requestedOrientation) {
        this.adLauncher = null;
        this.adClickListener = null;
        this.overlayListener = null;
        this.adEventHandler = adEventHandler;
        this.appEventHandler = null;
        this.adWebViewHost = null;
        this.url = null;
        this.useCustomClose = false;
        this.overlayLabel = null;
        this.overlayHost = null;
        this.requestedOrientation = requestedOrientation;
        this.overlayMode = 5;
        this.htmlContent = null;
        this.videoController = videoController;
        this.overlayTitle = null;
        this.adSize = null;
        this.referrer = referrer;
        this.overlayDescription = overlayDescription;
        this.adRequestInfo = adRequestInfo;
        this.webViewHandler = webViewHandler;
        this.inspector = inspector;
        this.adPreviewUtility = adPreviewUtility;
        this.gwsQueryId = null;
        this.pingSender = null;
        this.audioHandler = null;
    }

    /**
     * Rebuilds the object from parcelled values. adLauncher, videoController and adSize arrive as
     * objects. Every other reference arrives as an IBinder that is turned into an IObjectWrapper,
     * unwrapped and cast to its field type. A wrapped object of another type throws
     * ClassCastException here.
     */
    public AdOverlayInfoParcel(AdLauncher adLauncher,
            IBinder adClickListener,
            IBinder overlayListener,
            IBinder adEventHandler,
            IBinder adWebViewHost,
            String url,
            boolean useCustomClose,
            String overlayLabel,
            IBinder overlayHost,
            int requestedOrientation,
            int overlayMode,
            String htmlContent,
            VideoController videoController,
            String overlayTitle,
            OverlayMetadata adSize,
            IBinder appEventHandler,
            String referrer,
            IBinder adRequestInfo,
            IBinder webViewHandler,
            IBinder overlayInspector,
            IBinder adPreviewUtility,
            String overlayDescription,
            String gwsQueryId,
            IBinder pingSender, IBinder audioHandler) {
        this.adLauncher = adLauncher;
        this.adClickListener = (AdClickListener) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(adClickListener));
        this.overlayListener = (OverlayListener) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(overlayListener));
        this.adEventHandler = (h2_2) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(adEventHandler));
        this.appEventHandler = (r0_2) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(appEventHandler));
        this.adWebViewHost = (s0_2) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(adWebViewHost));
        this.url = url;
        this.useCustomClose = useCustomClose;
        this.overlayLabel = overlayLabel;
        this.overlayHost = (OverlayHost) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(overlayHost));
        this.requestedOrientation = requestedOrientation;
        // Copied as parcelled, so an instance read back reports the mode of the instance that was
        // written.
        this.overlayMode = overlayMode;
        this.htmlContent = htmlContent;
        this.videoController = videoController;
        this.overlayTitle = overlayTitle;
        this.adSize = adSize;
        this.referrer = referrer;
        this.overlayDescription = overlayDescription;
        this.adRequestInfo = (AdRequestInfo) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(adRequestInfo));
        this.webViewHandler = (WebViewHandler) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(webViewHandler));
        this.inspector = (OverlayInspector) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(overlayInspector));
        this.adPreviewUtility = (AdPreviewUtility) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(adPreviewUtility));
        this.gwsQueryId = gwsQueryId;
        this.pingSender = (PingSender) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(pingSender));
        this.audioHandler = (AudioHandler) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(audioHandler));
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        // beginObjectHeader reserves a size slot and returns its position, and finishObjectHeader
        // fills in the byte count at that position. Every field write must therefore sit between
        // the two calls.
        int position = SafeParcelWriter.beginObjectHeader(dest);
        // adLauncher, videoController and adSize are written as parcelables. The other object
        // fields go out as binders wrapped in ObjectWrapper, matching the IBinder parameters
        // of the binder constructor.
        SafeParcelWriter.writeParcelable(dest, 2, adLauncher, flags, false);
        // The trailing false is the writeNull flag: a null value is left out of the parcel rather
        // than written as an empty field.
        SafeParcelWriter.writeIBinder(dest, 3, ObjectWrapper.wrap(adClickListener).asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 4, ObjectWrapper.wrap(overlayListener).asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 5, ObjectWrapper.wrap(adEventHandler).asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 6, ObjectWrapper.wrap(adWebViewHost).asBinder(), false);
        // With writeNull false, a null url writes no field 7 at all, and the same holds for the
        // other strings below.
        SafeParcelWriter.writeString(dest, 7, url, false);
        // Inline fields: a header of (size 4 << 16) | field id, then the value.
        dest.writeInt(262152);
        // The header just written is 262144 plus 8, so this 1 or 0 is field 8.
        dest.writeInt(useCustomClose ? 1 : 0);
        SafeParcelWriter.writeString(dest, 9, overlayLabel, false);
        SafeParcelWriter.writeIBinder(dest, 10, ObjectWrapper.wrap(overlayHost).asBinder(), false);
        // 262155 is 262144 plus 11, which marks field 11, requestedOrientation.
        dest.writeInt(262155);
        dest.writeInt(requestedOrientation);
        // 262156 is 262144 plus 12, which marks field 12, overlayMode, the value the binder
        // constructor copies straight back.
        dest.writeInt(262156);
        dest.writeInt(overlayMode);
        SafeParcelWriter.writeString(dest, 13, htmlContent, false);
        // flags are passed through, so nested Parcelables are written with the same flags as this
        // object.
        SafeParcelWriter.writeParcelable(dest, 14, videoController, flags, false);
        SafeParcelWriter.writeString(dest, 16, overlayTitle, false);
        SafeParcelWriter.writeParcelable(dest, 17, adSize, flags, false);
        // Written at id 18, after the mode-specific strings, though it is declared earlier in the
        // class. Safe-parcel fields are identified by id, not by their position in the parcel.
        SafeParcelWriter.writeIBinder(dest, 18, ObjectWrapper.wrap(appEventHandler).asBinder(), false);
        SafeParcelWriter.writeString(dest, 19, referrer, false);
        SafeParcelWriter.writeIBinder(dest, 20, ObjectWrapper.wrap(adRequestInfo).asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 21, ObjectWrapper.wrap(webViewHandler).asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 22, ObjectWrapper.wrap(inspector).asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 23, ObjectWrapper.wrap(adPreviewUtility).asBinder(), false);
        SafeParcelWriter.writeString(dest, 24, overlayDescription, false);
        SafeParcelWriter.writeString(dest, 25, gwsQueryId, false);
        SafeParcelWriter.writeIBinder(dest, 26, ObjectWrapper.wrap(pingSender).asBinder(), false);
        // This is the last field; any new field needs an unused id and must be written before
        // finishObjectHeader.
        SafeParcelWriter.writeIBinder(dest, 27, ObjectWrapper.wrap(audioHandler).asBinder(), false);
        SafeParcelWriter.finishObjectHeader(dest, position);
    }

    /**
     * Reads the overlay info from the intent's bundle extra; returns null if it
     * is missing or can't be read.
     */
    @RecentlyNonNull
    public static AdOverlayInfoParcel fromIntent(@RecentlyNonNull Intent intent) {
        try {
            // The same string names both the extra and the key inside its bundle. If the extra is
            // absent, getBundleExtra returns null and the next line throws NullPointerException,
            // which the catch turns into a null result.
            Bundle bundleExtra = intent.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo");
            // The bundle needs this class's loader to find AdOverlayInfoParcel and its CREATOR
            // when it unparcels. Without it the lookup can fail, and the catch then yields null.
            bundleExtra.setClassLoader(AdOverlayInfoParcel.class.getClassLoader());
            return bundleExtra.getParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo");
        } catch (Exception e) {
            return null;
        }
    }
}
