/*
 * Builds each screen from a shared frame. onCreate inflates the subclass's getResId() layout under
 * a title bar, binds views, creates the presenter and calls initView, in that order. Subclasses
 * then use the title getters, the progress dialog (made on first use and also driven by
 * BaseFragment and AesCallBack), broadcast registration routed to handleReceiver, plug-in loading
 * and picture choosing. Picture results arrive in onActivityResult, which copies the picture to a
 * cache file and hands it to chooseSuccess. onDestroy closes the dialog and unregisters the
 * receiver.
 */
package sybeto.huozhu.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.didi.virtualapk.PluginManager;
import com.didi.virtualapk.internal.LoadedPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of every screen: the content of getResId() under a title bar (left image, centre text,
 * right text, right image and a divider), ButterKnife binding, a progress dialog, broadcasts,
 * plug-in loading and picture choosing.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * These request codes let onActivityResult tell this class's picture requests apart from any
     * other result the screen receives.
     */
    private static final int REQUEST_CAMERA = 0x7101;
    private static final int REQUEST_ALBUM = 0x7102;

    /**
     * Set first in onCreate, so it is non-null in every hook that onCreate calls.
     */
    protected Context context;
    protected BasePresenter presenter;
    /**
     * Created on the first onProgressStart and reused after that, so a screen has at most one
     * dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds only the receiver made by the latest registerReceiver call; onDestroy unregisters it.
     */
    private BroadcastReceiver receiver;

    public abstract int getResId();

    public abstract void initView();

    public abstract BasePresenter initPresenter();

    /**
     * Runs before anything else in onCreate, so a screen can set its theme here.
     */
    protected void initActivityBefore() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        // Runs before super.onCreate and setContentView, so a theme set here is in effect when the
        // frame is inflated.
        initActivityBefore();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_base_layout);
        // The screen's layout is attached inside base_content, so it sits under the title bar of
        // core_base_layout.
        getLayoutInflater().inflate(getResId(), findViewById(R.id.base_content), true);
        // The back image is shown by default; a screen without one calls getLeft_img(false) later,
        // for example in initView.
        getLeft_img(true);
        // Binding comes after both layouts are inflated so that fields from either one can be
        // found; binding earlier would leave the screen's own views unset.
        ButterKnife.bind(this);
        // The presenter is made before initView so that initView can already use it.
        presenter = initPresenter();
        initView();
    }

    public View getTitle_layout() {
        return findViewById(R.id.title_layout);
    }

    public TextView getCenter_txt() {
        return findViewById(R.id.title_center_txt);
    }

    public TextView getRight_txt() {
        return findViewById(R.id.title_right_txt);
    }

    public ImageView getRight_img() {
        // Asking for the right image also makes it visible, so only screens that show one should
        // call this.
        ImageView img = findViewById(R.id.title_right_img);
        img.setVisibility(View.VISIBLE);
        return img;
    }

    /**
     * Shows or hides the back image; tapping it closes the screen.
     */
    public ImageView getLeft_img(boolean show) {
        ImageView img = findViewById(R.id.title_left_img);
        img.setVisibility(show ? View.VISIBLE : View.GONE);
        // Each call sets a new listener that replaces the previous one.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return img;
    }

    /**
     * Takes a color resource id, not a color value; ContextCompat resolves it to a color first.
     */
    public void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public void setStatusBarWhite() {
        getWindow().setStatusBarColor(Color.WHITE);
    }

    public void onProgressStart() {
        // A finishing screen gets no dialog, so a request that ends while the screen is closing
        // does not show one on a window that is going away.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        // Calls are not counted. Two overlapping requests show one dialog, and the first
        // onProgressEnd hides it while the second request is still running.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void onProgressEnd() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Listens for the given broadcast actions until the screen is destroyed; each arrives in
     * handleReceiver.
     */
    protected void registerReceiver(String[] actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleReceiver(context, intent);
            }
        };
        // From Android 13 a receiver registered at run time must declare whether other apps may
        // send to it; RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    protected void handleReceiver(Context context, Intent data) {
    }

    public interface LoadPlugin {
        void plugin(LoadedPlugin plugin);
    }

    /**
     * Hands the named plug-in to the callback, loading it from the host's plug-in folder first
     * when it is not loaded yet.
     */
    public void loadPlugin(String name, LoadPlugin callback) {
        // The name is used twice: as the lookup key, and as the file name "<name>.apk" inside the
        // app's private "plugins" directory (getDir stores it on disk as app_plugins).
        PluginManager manager = PluginManager.getInstance(this);
        LoadedPlugin plugin = manager.getLoadedPlugin(name);
        if (plugin == null) {
            try {
                manager.loadPlugin(new File(getDir("plugins", MODE_PRIVATE), name + ".apk"));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // If loading succeeds but the same name still finds nothing, the callback receives
            // null.
            plugin = manager.getLoadedPlugin(name);
        }
        callback.plugin(plugin);
    }

    /**
     * Takes a picture with the camera app; the picture ends in chooseSuccess as a file.
     */
    public void ChoosePicFromCamera(boolean crop) {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * Picks a picture from the album; the picture ends in chooseSuccess as a file.
     */
    public void ChoosePicFromLocal(boolean crop, int count) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    protected void chooseSuccess(File file) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        // Each result goes to a new file in the cache directory named pic_<current millis>.jpg, so
        // earlier picks are not overwritten.
        File file = new File(getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                if (requestCode == REQUEST_CAMERA) {
                    // No output file is requested, so the camera app returns only a small preview
                    // bitmap in the "data" extra; that bitmap is saved as JPEG at quality 90.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    Uri uri = data.getData();
                    // An album pick is copied byte for byte from its content URI in 8 KB chunks,
                    // until read returns 0 or -1.
                    InputStream in = getContentResolver().openInputStream(uri);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                }
            } finally {
                // Closed in finally so the file handle is released even when writing throws.
                out.close();
            }
        } catch (Exception e) {
            // Any failure, such as missing extras, an unreadable URI or a write error, is logged,
            // and chooseSuccess is not called.
            e.printStackTrace();
            return;
        }
        chooseSuccess(file);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window when the screen is
        // destroyed in the middle of a request.
        onProgressEnd();
        // The receiver is null when registerReceiver was never called; unregistering a receiver
        // that was never registered would throw.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
