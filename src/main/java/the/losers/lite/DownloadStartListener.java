package the.losers.lite;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

class DownloadStartListener implements DownloadListener {
    final SocialApps apps;

    DownloadStartListener(SocialApps apps) {
        this.apps = apps;
    }

    @Override
    public void onDownloadStart(String URL, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(URL));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // guessFileName builds the file name from the Content-Disposition value, the URL and
            // the MIME type.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(URL, contentDisposition, mimetype));
            ((DownloadManager) apps.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(apps.getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            Toast.makeText(apps.getApplicationContext(), "Cannot Download File", Toast.LENGTH_LONG).show();
        }
    }
}
