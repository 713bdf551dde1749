package sybeto.huozhu.plugin_invoice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the backend stand-in on this machine and the launcher activity in
 * Robolectric; prints what the main screen shows and writes a picture of it to
 * target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainScreen extends InvoiceTestBase {

    @Test
    public void run() throws Exception {
        PluginInvoiceMainActivity main = start(PluginInvoiceMainActivity.class);
        System.out.println("backend stand-in: http://localhost:" + backend().getPort() + "/");
        View root = main.getWindow().getDecorView();
        print(root);
        // createBitmap throws on a zero width or height, so this needs the decor view to be laid
        // out already.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This is a relative path: target/ must exist under the working directory, or
        // FileOutputStream throws.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE is skipped together with its whole
     * subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("main screen shows: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
