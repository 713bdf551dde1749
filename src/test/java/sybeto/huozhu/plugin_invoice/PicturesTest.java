/*
 * Tests the full-screen picture viewer BigPicActivity, the GlideHelper image calls and the
 * UploadFileUtil upload. The viewer is started with extras alone, and the test checks its
 * ConvenientBanner pager and dot indicator by child index. The Glide test serves real PNG bytes,
 * read from the upload_pic resource, from a local JDK HttpServer on a free port, which is stopped
 * in finally. The upload test gets a token from getStsToken through OkGo and AesCallBack, writes
 * each callback event as a string, and polls with waitUntil until the event it expects arrives.
 */
package sybeto.huozhu.plugin_invoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.net.Api;
import sybeto.huozhu.plugin_invoice.qualification.BigPicActivity;

public class PicturesTest extends InvoiceTestBase {

    private static BigPicActivity viewer(Intent intent) {
        // setClass fills in the component, so callers pass an intent that carries only extras.
        return start(BigPicActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), BigPicActivity.class));
    }

    @Test
    public void viewerShowsOnePictureWithoutDotsAndCloses() {
        // With one pic and no pics list, the pager holds a single page and the indicator (banner
        // child 1) is hidden; tapping the page finishes the viewer.
        BigPicActivity screen = viewer(new Intent().putExtra("pic", "/cache/a.jpg"));
        ConvenientBanner banner = screen.findViewById(R.id.mConvenientBanner);
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(View.GONE, banner.getChildAt(1).getVisibility());
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void viewerPagesAListFromTheGivenPicture() {
        // With a pics list, the pager opens at pic's index in that list (b.jpg is at 1) and shows
        // one dot per picture.
        ArrayList<String> pics = new ArrayList<>(Arrays.asList("/cache/a.jpg", "/cache/b.jpg", "/cache/c.jpg"));
        BigPicActivity screen = viewer(new Intent().putExtra("pic", "/cache/b.jpg").putStringArrayListExtra("pics", pics));
        ConvenientBanner banner = screen.findViewById(R.id.mConvenientBanner);
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getCurrentItem());
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(3, dots.getChildCount());
    }

    private static byte[] png() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.upload_pic)) {
            // Only the bytes from one read call are kept, trimmed with copyOf to the count n that
            // call returned.
            byte[] buffer = new byte[4096];
            int n = in.read(buffer);
            return Arrays.copyOf(buffer, n);
        }
    }

    private static ImageView sized(PluginInvoiceMainActivity screen) {
        ImageView view = new ImageView(screen);
        // Fixed 40×40 layout params give Glide a size to load into, since these views are never
        // added to a laid-out parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        return view;
    }

    @Test
    public void glideHelperShowsUrlsResourcesFilesAndSavesDownloads() throws Exception {
        final byte[] image = png();
        // Port 0 lets the system choose a free port, read back through getAddress(); every request
        // gets the same PNG whatever its path.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        pictures.start();
        try {
            String url = "http://localhost:" + pictures.getAddress().getPort() + "/p.png";
            PluginInvoiceMainActivity screen = start(PluginInvoiceMainActivity.class);
            File file = new File(screen.getCacheDir(), "f.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(image);
            }
            final ImageView fromUrl = sized(screen);
            final ImageView fromResource = sized(screen);
            final ImageView fromFile = sized(screen);
            final ImageView circle = sized(screen);
            // The calls cover a URL, a resource id, a File and a circle-cropped resource; loading
            // is asynchronous, so the test polls until all four views hold a drawable.
            GlideHelper.displayImage(screen, url, fromUrl);
            GlideHelper.displayImage(screen, R.drawable.upload_pic, fromResource);
            GlideHelper.displayImage(screen, file, fromFile);
            GlideHelper.displayCircleImage(screen, R.drawable.plugin_invoice_ic_add, circle);
            waitUntil(() -> fromUrl.getDrawable() != null && fromResource.getDrawable() != null
                    && fromFile.getDrawable() != null && circle.getDrawable() != null);

            // The external storage state is set to mounted before downPic, which is expected to
            // save under the cache directory as MyImg/licence.jpg, named from its third argument,
            // and to pass that File to the callback.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            final List<File> saved = new ArrayList<>();
            GlideHelper.downPic(screen, url, "licence", saved::add);
            waitUntil(() -> !saved.isEmpty());
            assertEquals(new File(screen.getCacheDir(), "MyImg/licence.jpg"), saved.get(0));
            assertTrue(saved.get(0).length() > 0);
        } finally {
            pictures.stop(0);
        }
    }

    private static UploadFileUtil.UploadParam token(PluginInvoiceMainActivity screen) {
        // The anonymous callback can only add to an effectively final list, and settle() must run
        // the request before get(0), which would otherwise fail on an empty list.
        final List<UploadFileUtil.UploadParam> param = new ArrayList<>();
        OkGo.post(Api.BaseUrl + "getStsToken").execute(new AesCallBack<UploadFileUtil.UploadParam>(screen, false) {
            @Override
            public void onSuccess(Response<UploadFileUtil.UploadParam> response) {
                param.add(response.body());
            }
        });
        settle();
        return param.get(0);
    }

    @Test
    public void uploadReportsProgressAndTheAddressOrAnEmptyFailure() throws Exception {
        PluginInvoiceMainActivity screen = start(PluginInvoiceMainActivity.class);
        File file = new File(screen.getCacheDir(), "licence.jpg");
        // The bytes are shared with QualificationFormTest so the uploaded file can be read back
        // and compared byte for byte.
        byte[] bytes = QualificationFormTest.PHOTO;
        Files.write(file.toPath(), bytes);
        final List<String> events = new ArrayList<>();
        UploadFileUtil.CallBack callBack = new UploadFileUtil.CallBack() {
            @Override
            public void fail(String error) {
                events.add("fail:" + error);
            }

            @Override
            public void progress(int progress) {
                events.add("progress:" + progress);
            }

            @Override
            public void success(String address) {
                events.add("success:" + address);
            }
        };
        new UploadFileUtil(screen).upload(file, token(screen), callBack);
        // Upload is asynchronous: the test waits until the last event is a success, then requires
        // that progress:100 was also reported.
        waitUntil(() -> !events.isEmpty() && events.get(events.size() - 1).startsWith("success:"));
        assertTrue(events.contains("progress:100"));
        String address = events.get(events.size() - 1).substring("success:".length());
        // The address is passed as the assertion message so a failure shows it; uploads are
        // expected under license/ with a 1001_ prefix.
        assertTrue(address, address.startsWith("http://oss.invoice.test/license/1001_"));
        assertArrayEquals(bytes, QualificationFormTest.read(address));

        events.clear();
        // A fresh token with its security token replaced by "expired" must make the upload report
        // fail with an empty error string.
        UploadFileUtil.UploadParam expired = token(screen);
        expired.setSecurityToken("expired");
        new UploadFileUtil(screen).upload(file, expired, callBack);
        waitUntil(() -> events.contains("fail:"));
    }
}
