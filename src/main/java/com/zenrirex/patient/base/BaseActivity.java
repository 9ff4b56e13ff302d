/*
 * Shared base for screens. onCreate binds ButterKnife fields, wires the optional back view to
 * finish and then runs initView and initData in that order, so subclasses must set their layout
 * before calling super. It also offers keyboard hiding and a picture-picking flow:
 * handleSelectPicture records the target folder and launches a chooser, and onActivityResult
 * decodes the chosen image, saves it as a PNG and calls uploadNewPhoto for the subclass to
 * override.
 */
package com.zenrirex.patient.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrirex.patient.R;
import com.zenrirex.patient.BaseInterface.BaseViewInterface;
import com.zenrirex.patient.util.ImageUtil;
import com.zenrirex.patient.util.StringUtils;

import java.io.File;
import java.io.InputStream;

import butterknife.ButterKnife;

/**
 * Activity 基类：子类先 setContentView 再调用 super.onCreate，这里绑定视图、让顶栏的返回关闭页面，再依次调用 initView、initData
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener, BaseViewInterface {

    /**
     * Marks results that belong to handleSelectPicture; onActivityResult ignores any other request
     * code.
     */
    private static final int REQUEST_SELECT_PICTURE = 0x101;

    protected ImageLoader mImageLoader = ImageLoader.getInstance();

    /** 选中的头像图片保存路径 */
    protected String protraitPath;
    protected Bitmap protraitBitmap;

    /**
     * Set by handleSelectPicture and read in onActivityResult, so a picture is saved only after
     * that call has recorded a folder.
     */
    private String pictureDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Screens whose layout has no tv_goback view skip this wiring.
        View goBack = findViewById(R.id.tv_goback);
        if (goBack != null) {
            goBack.setOnClickListener(v -> finish());
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
    }

    /** 关闭软键盘 */
    protected void closeInput() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 从相册选择图片，保存到 dir（空时用 ImageUtil.FILE_SAVEPATH）后调用 uploadNewPhoto */
    protected void handleSelectPicture(String dir) {
        pictureDir = StringUtils.isEmpty(dir) ? ImageUtil.FILE_SAVEPATH : dir;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_SELECT_PICTURE);
    }

    /** 头像已选好（protraitPath、protraitBitmap），子类上传 */
    protected void uploadNewPhoto() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request that carries a content URI goes on; a
        // cancelled pick returns quietly.
        if (requestCode != REQUEST_SELECT_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Data that does not decode as an image is dropped without touching the fields.
            if (bitmap == null) {
                return;
            }
            new File(pictureDir).mkdirs();
            // The millisecond timestamp keeps file names from repeating between picks.
            String path = new File(pictureDir, "protrait_" + System.currentTimeMillis() + ".png").getPath();
            // The fields and the upload change only when bitmapToFile returns true.
            if (ImageUtil.bitmapToFile(bitmap, path)) {
                protraitBitmap = bitmap;
                protraitPath = path;
                uploadNewPhoto();
            }
        } catch (Exception e) {
            // I/O and decoding failures are printed, and protraitPath and protraitBitmap keep
            // their old values.
            e.printStackTrace();
        }
    }
}
