/*
 * Receives two kinds of events for DownloadReportFragment and writes their results back into it.
 * accept runs when a download is requested: it logs an analytics event, then picks a path by
 * Android API level before downloading. onDateRangeSelected stores a new range in the fragment,
 * records period position 3 in its arguments, refreshes the range display and reloads the report.
 */
package app.feature.filter;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.analytics.config.AnalyticsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import permission.Permission;
import permission.NotificationPermission;
import permission.PermissionManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReportActionCallbacks
        implements DateRangeSelectionListener,
                   io.reactivex.functions.Consumer<Object> {

    public final DownloadReportFragment owner;

    public ReportActionCallbacks(DownloadReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        DownloadReportFragment owner = this.owner;
        AnalyticsLogger logger = AnalyticsLogger.instance;
        // AnalyticsLogger must already be set up; otherwise this throws and no download starts.
        if (logger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_instance");
            throw null;
        }
        FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
        // When analytics is absent, only the event is skipped and the download flow still runs.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("download_excel_report", null);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Worked cases: API 34 asks for the notification permission and lets
        // PermissionCheckConfigurer2 continue, API 30 downloads at once, and API 28 asks for the
        // storage permission through PermissionCheckConfigurer.
        if (sdkInt >= 29) {
            if (sdkInt >= 33) {
                FragmentActivity activity = owner.requireActivity();
                PermissionManager.checkPermission(activity, new NotificationPermission(), new PermissionCheckConfigurer2(owner));
            } else {
                owner.downloadReport();
            }
        } else {
            FragmentActivity activity = owner.requireActivity();
            PermissionManager.checkPermission(activity, (Permission) owner.getStoragePermission(), new PermissionCheckConfigurer(owner));
        }
    }

    @Override
    public final void onDateRangeSelected(
            long from, long to, String dateRangeJson) {
        DownloadReportFragment owner = this.owner;
        owner.startDate = from;
        owner.endDate = to;
        owner.setDateRangeJson(dateRangeJson);
        // Arguments are created if missing, so the stored position is written whether or not the
        // fragment was built with arguments.
        if (owner.getArguments() == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_PERIOD_OPTION_POSITION", 3);
            owner.setArguments(bundle);
        } else {
            BaseBundle arguments = owner.getArguments();
            if (arguments != null) {
                arguments.putInt("ARG_PERIOD_OPTION_POSITION", 3);
            }
        }
        // The fields are set before these calls, so both the displayed range and the reload use
        // the new dates.
        owner.updateDateRangeView();
        owner.loadReport();
    }
}
