/*
 * Grid picture picker that shows one folder's pictures at a time, lets the user switch folders
 * from a sliding panel, and returns the chosen pictures to its caller. Folder data comes from the
 * shared folder cache, which a media scan fills on first use once storage permission is granted.
 * Selection state lives in TGridAdapter's static pictures list and the TPicFile flags. Before the
 * preview or big-picture screen opens, that list is placed in the cache's extraItems, and results
 * return that list under selectedpics. Camera and crop results are passed straight through.
 */
package com.lorvelia.media.selectpic;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lorvelia.media.MediaManager;
import com.lorvelia.media.R;
import com.lorvelia.media.selectpic.data.PicFolder;
import com.lorvelia.media.selectpic.data.ScanCallback;
import com.lorvelia.media.selectpic.data.TPicFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TSelectPicActivity extends AppCompatActivity implements View.OnClickListener, TGridAdapter.OnSelectListener, FolderSelectListener, ScanCallback {
    /**
     * Request codes for the preview and big-picture screens; SHOWBIG is public because
     * PicItemClickListener starts that screen.
     */
    private static final int PREVIEW = 1;
    public final static int SHOWBIG = 2;

    public RecyclerView recyclerView;
    View folderPanle;
    private View folderPanleBg;
    private RecyclerView folderlistView;
    public TGridAdapter gridAdapter;
    private TFolderListAdapter folderListAdapter;

    public List<PicFolder> folderList;
    public List<TPicFile> picFiles;

    public ProgressDialog progressDialog;


    /**
     * Static, so PicItemClickListener can read it. Reset to the first folder each time the
     * screen is built, matching the grid.
     */
    public static int currentFolderIndex = 0;

    public TextView selectNumber;
    /**
     * Static so click listeners can read the limit; set from the maxcount extra, or 0 when absent.
     */
    public static int MAXCOUNT = 0; //最大可选
    /**
     * Request code for the storage permission prompt. It is answered through
     * onRequestPermissionsResult, separately from the crop request, which also uses 101 but
     * arrives in onActivityResult.
     */
    public int CODE_FOR_WRITE_PERMISSION = 101;//写外存的请求码
    public int CODE_FOR_WRITE_PERMISSION_SETTING = 102;//写外存权限设置的请求码
    private final String PACKAGE_URL_SCHEME = "package:"; // 方案

    private TextView txtPreview;
    private TextView txtFolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpic);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        progressDialog = new ProgressDialog(this);

        initView();
        initData();
    }

    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new NavigateUpClickListener(this));
        txtPreview = (TextView) findViewById(R.id.txt_preview);
        txtFolder = (TextView) findViewById(R.id.txt_folder);
        folderPanle = findViewById(R.id.folderpanle);
        folderPanleBg = findViewById(R.id.panlebg);
        folderlistView = (RecyclerView) findViewById(R.id.list);

        txtPreview.setOnClickListener(this);
        txtFolder.setOnClickListener(this);
        folderPanle.setOnClickListener(this);
        selectNumber = (TextView) toolbar.getRootView().findViewById(R.id.ok);
        selectNumber.setOnClickListener(this);
        selectNumber.setEnabled(false);


    }

    /**
     * Builds both lists and adapters. With an empty cache it asks for permission and scans;
     * otherwise it reuses the cached folders and drops any selection left from an earlier visit.
     * The adapters wrap folderList and picFiles by reference, so complete() can fill those same
     * lists later and just notify.
     */
    public void initData() {
        folderList = new ArrayList<>();
        // Resets the static index, which otherwise keeps whatever folder a previous instance
        // chose.
        currentFolderIndex = 0;
        MAXCOUNT = getIntent().getIntExtra("maxcount", 0);

        // Three columns for the picture grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        LinearLayoutManager folderLayoutManager = new LinearLayoutManager(this);
        folderlistView.setLayoutManager(folderLayoutManager);
        recyclerView.setLayoutManager(gridLayoutManager);

        picFiles = new ArrayList<>();
        if (MediaManager.getInstance().getFolderCache().getItems().size() == 0) {

            // When permission is not granted yet, checkprem has already requested it, and the scan
            // starts from onRequestPermissionsResult instead.
            if (checkprem() == PackageManager.PERMISSION_GRANTED) {
                MediaManager.getInstance().getScanner().scan(this, this);
            }

        } else {
            Log.i("osmd", "foldersize:" + MediaManager.getInstance().getFolderCache().getItems().size());
            folderList.addAll(MediaManager.getInstance().getFolderCache().getItems());
            resetSelectedFiles();
        }
        // Shows the first folder's pictures. When folderList is empty here, as in the scan path
        // before complete() runs, the grid starts empty.
        if (folderList.size() > 0 && folderList.get(0).getPics().size() > 0) {
            picFiles.addAll(folderList.get(0).getPics());
        }
        gridAdapter = new TGridAdapter(picFiles, this, this, MAXCOUNT);
        recyclerView.setAdapter(gridAdapter);


        folderListAdapter = new TFolderListAdapter(folderList, this, this);
        folderlistView.setAdapter(folderListAdapter);
    }

    /**
     * Returns the status from before any request. When that status is not granted, the system
     * prompt is shown and the answer arrives in onRequestPermissionsResult.
     */
    public int checkprem() {
        int hasWriteExternalStoragePermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_PERMISSION);
        }
        return hasWriteExternalStoragePermission;
    }

    @Override
    public void start() {
        progressDialog.show();
    }

    @Override
    public void complete() {

        progressDialog.dismiss();
        folderList.addAll(MediaManager.getInstance().getFolderCache().getItems());
        if (folderList.size() > 0) {
            picFiles.addAll(folderList.get(0).getPics());
            folderList.get(0).setSelected(true);
        }
        Log.i("osmd", "size:" + picFiles.size());
        gridAdapter.notifyDataSetChanged();
        folderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_preview) {
            // Hands the grid's live selection list to the preview through the cache; the preview
            // then edits this same list.
            MediaManager.getInstance().getFolderCache().extraItems = TGridAdapter.pictures;
            Intent intent = new Intent(this, TPreviewActivity.class);
            intent.putExtra("maxcount", MAXCOUNT);
            startActivityForResult(intent, PREVIEW);
        } else if (v.getId() == R.id.txt_folder) {

            // The folder button toggles the panel, and a tap on the panel view itself closes it.
            if (folderPanle.getVisibility() == View.VISIBLE) {
                hideFolderPanle();
            } else {
                showFolderPanle();
            }


        } else if (v.getId() == R.id.folderpanle) {
            hideFolderPanle();
        } else if (v.getId() == R.id.ok) {
            //选中照片
            Intent intent = new Intent();
            // The selection is read from the cache's extraItems; the cast needs that list's
            // runtime class to be Serializable.
            intent.putExtra("selectedpics", (Serializable) MediaManager.getInstance().getFolderCache().extraItems);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {//查看大图
            Intent intent = new Intent(this, TSelectPicInBigActivity.class);
            intent.putExtra("currentFolderIndex", currentFolderIndex);
            intent.putExtra("index", 0);
            startActivityForResult(intent, SHOWBIG);
        }
    }

    /**
     * Clears the flag on each previously selected picture before emptying the list, so cached
     * TPicFile objects reused in the new grid do not show as selected.
     */
    private void resetSelectedFiles() {
        List<TPicFile> pics = MediaManager.getInstance().getFolderCache().extraItems;
        for (TPicFile p : pics) {
            p.setHaselected(false);
        }
        MediaManager.getInstance().getFolderCache().extraItems.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            // Starts the scan only when this exact permission came back granted.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MediaManager.getInstance().getScanner().scan(this, this);
            } else {
                // 用户授权拒绝之后，友情提示一下就可以了
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Shown only when the system will no longer show a rationale, as after the
                    // user chose not to be asked again. The dialog's buttons use the settings and
                    // finish listeners. A plain denial with rationale still allowed shows nothing
                    // and leaves the grid empty.
                    new AlertDialog.Builder(this)
                            .setMessage("此功能需要开启访问系统存储的权限，不开启将无法正常工作！")
                            .setPositiveButton("确定", new OpenSettingsClickListener(this))
                            .setNegativeButton("取消", new FinishClickListener(this))
                            .create().show();
                }
            }
        }
    }


    public void showFolderPanle() {
        // The list and its dimmed backdrop animate in and are made visible together.
        Animation animIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        folderlistView.startAnimation(animIn);
        Animation animBgIn = AnimationUtils.loadAnimation(this, R.anim.frame_single_show);
        folderPanleBg.startAnimation(animBgIn);
        folderPanle.setVisibility(View.VISIBLE);
        folderPanleBg.setVisibility(View.VISIBLE);
    }

    public void hideFolderPanle() {
        // Animates the list and backdrop out and sets the backdrop GONE at once; folderPanle's own
        // visibility is not changed in this method.
        Animation animOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        Animation animBgOut = AnimationUtils.loadAnimation(this, R.anim.frame_single_dismiss);
        animOut.setAnimationListener(new FolderPanelAnimationListener(this));
        folderPanleBg.startAnimation(animBgOut);
        folderlistView.startAnimation(animOut);
        folderPanleBg.setVisibility(View.GONE);

    }

    @Override
    public void onSelect(int selectedSize) {
        setTextSate(selectedSize);

    }

    @Override
    public void OnItemClickListener(View v, int pos) {
        for (PicFolder p : folderList) {
            p.setSelected(false);
        }
        currentFolderIndex = pos;
        folderList.get(pos).setSelected(true);
        folderListAdapter.notifyDataSetChanged();
        picFiles.clear();
        picFiles.addAll(folderList.get(pos).getPics());
        gridAdapter.notifyDataSetChanged();
        if (folderList.get(pos) != null && !TextUtils.isEmpty(folderList.get(pos).getName())) {
            txtFolder.setText(folderList.get(pos).getName());
        } else {
            txtFolder.setText("全部图片");
        }
        hideFolderPanle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back first closes an open folder panel and consumes the key; only when the panel is
        // closed does the key reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && folderPanle.getVisibility() == View.VISIBLE) {
            hideFolderPanle();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up with the panel open only closes the panel; super runs in both cases.
        if (folderPanle.getVisibility() == View.VISIBLE) {
            hideFolderPanle();
        } else {
            finish();
        }
        Log.i("osmd", "diaoyongle");
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PREVIEW) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("selectedpics", (Serializable) MediaManager.getInstance().getFolderCache().extraItems);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                setTextSate(MediaManager.getInstance().getFolderCache().extraItems.size());
            }
        } else if (requestCode == SHOWBIG) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("selectedpics", (Serializable) MediaManager.getInstance().getFolderCache().extraItems);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                setTextSate(MediaManager.getInstance().getFolderCache().extraItems.size());
            }
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {//拍照成功，直接返回拍照地址
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {//裁剪成功，直接返回裁剪地址
            setResult(Activity.RESULT_OK, data);
            finish();
        }

        // Runs after every result, redrawing selection marks that the other screens may have
        // toggled.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * A count of 0 disables both preview and done. Any other count enables both, and the preview
     * label shows the count; for example, 3 gives 预览(3).
     */
    public void setTextSate(int selectedSize) {
        if (selectedSize == 0) {
            txtPreview.setText("预览");
            txtPreview.setEnabled(false);
            selectNumber.setEnabled(false);
        } else {
            selectNumber.setEnabled(true);
            txtPreview.setEnabled(true);
            txtPreview.setText("预览(" + selectedSize + ")");
        }
    }
}
