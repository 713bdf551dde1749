/*
 * Wraps Glide to show an image from a URL, a resource id or a file in an ImageView, and to
 * download a URL's image as bytes into the app cache directory. The display methods do nothing
 * when the context or view is null, and the resource variants turn the id into an android.resource
 * URI through resourceIdToUri. downPic hands the downloaded bytes to saveBitmap, which writes
 * MyImg/<imgName>.jpg under the cache directory and reports the File through FileCallBack.
 */
package sybeto.huozhu.plugin_invoice;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sybeto.huozhu.core.utils.GlideCircleTransform;

public class GlideHelper {

    /***
     * 是显示一张网络上的普通图片
     *
     * @param imgUrl
     * @param view
     */
    public static void displayImage(Context context, String imgUrl, ImageView view) {
        if (context == null || view == null) // 上下文和显示图片的view为null则显示不了图片
            return;
        Glide.with(context).load(imgUrl).crossFade().into(view);
    }

    /***
     * 显示一张资源中的圆形图片
     *
     * @param imgUrl
     * @param view
     */
    public static void displayCircleImage(Context context, int imgUrl, ImageView view) {
        if (context == null || view == null) // 上下文和显示图片的view为null则显示不了图片
            return;
        // GlideCircleTransform crops the resource image to a circle before the cross-fade shows
        // it.
        Glide.with(context).load(resourceIdToUri(context, imgUrl))
                .crossFade().transform(new GlideCircleTransform(context)).into(view);
    }

    public static void displayImage(Context context, int imgUrl, ImageView view) {
        if (context == null || view == null) // 上下文和显示图片的view为null则显示不了图片
            return;
        Glide.with(context).load(resourceIdToUri(context, imgUrl)).crossFade().into(view);
    }

    public static void displayImage(Context context, File imgUrl, ImageView view) {
        if (context == null || view == null) // 上下文和显示图片的view为null则显示不了图片
            return;
        // Unlike the URL and resource variants, a file is shown without a cross-fade.
        Glide.with(context).load(imgUrl).into(view);
    }

    /**
     * R文件资源id转换为Uri
     *
     * @param context
     * @param resourceId
     * @return
     */
    public static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FORWARD_SLASH
                + resourceId);
    }

    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FORWARD_SLASH = "/";

    /**
     * 异步返回文件
     */
    public interface FileCallBack {

        void getFile(File file);
    }

    /**
     * Glide decodes the image as a bitmap and re-encodes it to bytes; only onResourceReady is
     * overridden, so callBack is reached only after a successful load.
     */
    public static void downPic(final Context context, String imgUrl, final String imgName, final FileCallBack callBack) {
        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                        // An unchecked exception from saving or from the callback is printed and
                        // swallowed here; saveBitmap handles IOException itself.
                        try {
                            saveBitmap(context, imgName, bytes, callBack);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static void saveBitmap(Context context, String imgName, byte[] bs, FileCallBack callBack) {
        // When external storage is not mounted, nothing is written and callBack is never invoked.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        FileOutputStream fos = null;
        try {
            String path = context.getCacheDir().getAbsolutePath() + "/MyImg";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The same imgName always maps to the same file, which FileOutputStream truncates and
            // overwrites.
            path = path + "/" + imgName + ".jpg";
            fos = new FileOutputStream(path);
            fos.write(bs);
            File file1 = new File(path);
            // The callback runs while fos is still open; FileOutputStream does not buffer, so the
            // bytes are already in the file.
            callBack.getFile(file1);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // fos stays null when opening the file failed, so there is nothing to close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
