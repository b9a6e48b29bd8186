// Stand-in for Android's download provider (Robolectric's DownloadManager only records requests): an
// enqueued download is fetched from its address into its destination file, then the system's
// ACTION_DOWNLOAD_COMPLETE broadcast is sent. Use with @Config(shadows = DownloadProviderShadow.class).
package standin.android;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@Implements(DownloadManager.class)
public class DownloadProviderShadow extends ShadowDownloadManager {

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        final long id = super.enqueue(request);
        final ShadowRequest download = Shadow.extract(request);
        // A new download is marked running at once, unlike Android's DownloadManager, where it
        // starts as pending. Progress is not reported while copying; the bytes so far are set only
        // when the copy ends.
        download.setStatus(DownloadManager.STATUS_RUNNING);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(download.getUri().toString()).openStream()) {
                    File file = new File(download.getDestination().getPath());
                    file.getParentFile().mkdirs();
                    download.setBytesSoFar(Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING));
                    download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                } catch (IOException e) {
                    download.setStatus(DownloadManager.STATUS_FAILED);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
                    }
                });
            }
        }).start();
        return id;
    }
}
