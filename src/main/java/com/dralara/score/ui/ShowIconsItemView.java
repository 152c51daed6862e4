/*
 * One gallery page that finds a photo's image and shows it as a zoomable ModifyImageView. setData
 * derives a cache file name from the photo path. getData then tries a soft-reference bitmap cache,
 * then a non-empty file on disk, and if neither gives a bitmap it shows a loading tip and submits
 * a DownLoadThread to the shared executor. The download reports to mHandler: progress updates the
 * tip, and success decodes the file under the same key and builds the image view. Each image view
 * built is appended to the caller's list and returned by getImageView, which stays null until
 * then; ModifyGallery relies on that.
 */
package com.dralara.score.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.base.ViewUtil;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.PhotoEntity;
import com.weldalia.score.news.detail.DownLoadThread;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.MyLog;
import com.weldalia.score.utils.SoftReferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ShowIconsItemView  extends LinearLayout implements View.OnClickListener{
    private Context mContext;
    /**
     * List supplied and owned by the caller; each successful load appends exactly one view.
     */
    private ArrayList<ModifyImageView> mModifyImageViews;
    private ModifyImageView myImageView;
    private ViewUtil mViewUtil;
    private PhotoEntity mPhotoEntity;
    private LinearLayout mLv_imgpart;
    private RelativeLayout mRv_tip;
    private ProgressBar mProgressBar;
    private TextView mTxt_tip;
    /**
     * mDir + mIconname is the full local path and the cache key. For a file that already exists
     * locally it is mPath with an empty name.
     */
    private String mPath;
    private String mDir;
    private String mIconname;
    private SoftReferencesUtil mSoftReferencesUtil;

    public ShowIconsItemView(Context context,ArrayList<ModifyImageView> newsAdImageViews) {
        super(context);
        this.mContext = context;
        mViewUtil = new ViewUtil();
        this.mModifyImageViews = newsAdImageViews;
        mSoftReferencesUtil = SoftReferencesUtil.getInstance();
        initView();
        setListener();
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that built the view.
     * Message 0 carries a percentage in arg1, -1 marks a failure and 1 a finished download.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 进度
                    mTxt_tip.setText("正在下载图片  "+msg.arg1+"%");
                    break;
                case -1://失败
                    mTxt_tip.setText("下载失败");
                    if(!"".equals(FileUtils.getFileContent(mContext,"num"))){
                        Integer.valueOf(FileUtils.getFileContent(mContext,"num"));
                    }

                    break;
                case 1://success
                    try {
                        setGoneTip();
                        // Decodes the file under the same key getData uses and caches it, so the
                        // next getData for this photo is a cache hit.
                        Bitmap bitmap = readBitMap((mDir+mIconname),true);
                        if(bitmap!=null){
                            mSoftReferencesUtil.putBitmap(mDir+mIconname,bitmap);
                            myImageView=new ModifyImageView(mContext, bitmap.getWidth(), bitmap.getHeight());
                            myImageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
                            myImageView.setImageBitmap(bitmap);
                            mModifyImageViews.add(myImageView);
                            mViewUtil.updateView(mContext, myImageView, mLv_imgpart);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        setErrorTip();
                    }catch (OutOfMemoryError e){
                        e.printStackTrace();
                        System.gc();
                        setErrorTip();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void setData(PhotoEntity photoEntity) {
        if(photoEntity!=null){
            mPhotoEntity = photoEntity;
            mPath = mPhotoEntity.path;
            // Takes the last path segment and swaps a .jpg or .png ending for Constants.SUFFIX,
            // e.g. ".../p/photo.jpg" becomes "photo" followed by that suffix.
            mIconname=mPath.substring(mPath.lastIndexOf("/")+1).replace(".jpg", Constants.SUFFIX).replace(".png", Constants.SUFFIX);
            getData();
        }
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.view_showicons_item, null);
        mLv_imgpart = (LinearLayout) view.findViewById(R.id.img);
        mRv_tip = (RelativeLayout) view.findViewById(R.id.retry);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mTxt_tip=(TextView) view.findViewById(R.id.error_tip);
        addView(view);
    }

    private void setListener() {
        mTxt_tip.setOnClickListener(this);
        mRv_tip.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.retry:
            case R.id.error_tip:
                setLoadingTip();
                loadImgThread();
                break;
        }

    }

    private void getData() {
        mDir= FileUtils.getFilePath(mContext, Constants.LOCAL_IMAGE);
        MyLog.e("目录", "============>"+mDir);
        // A path that already exists on disk is used as it is rather than a copy in the image
        // directory.
        if(new File(mPath).exists()){
            mDir=mPath;
            mIconname="";
        }
        try {
            Bitmap bitmap =null;
            bitmap =mSoftReferencesUtil.getBitmap(mDir+mIconname);
            // A recycled bitmap counts as a cache miss. Whether or not external storage is
            // mounted, a non-empty file at the key is decoded and cached.
            if (bitmap == null||bitmap.isRecycled()) {
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    if(new File(mDir+mIconname).exists()&&new File(mDir+mIconname).length()>0){
                        bitmap = readBitMap((mDir+mIconname),true);
                        mSoftReferencesUtil.putBitmap(mDir+mIconname,bitmap);
                    }
                }else{
                    if(new File(mDir+mIconname).exists()&&new File(mDir+mIconname).length()>0){
                        bitmap = readBitMap((mDir+mIconname),true);
                        mSoftReferencesUtil.putBitmap(mDir+mIconname,bitmap);
                    }
                }
            }else {
                MyLog.e("缓存", "============>" );
                bitmap =mSoftReferencesUtil.getBitmap(mDir+mIconname);
            }
            if(bitmap!=null){
                setGoneTip();
                myImageView=new ModifyImageView(mContext, bitmap.getWidth(), bitmap.getHeight());
                myImageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
                myImageView.setImageBitmap(bitmap);
                mModifyImageViews.add(myImageView);
                mViewUtil.updateView(mContext, myImageView, mLv_imgpart);
            }else{
                // Neither the cache nor the disk gave a bitmap, so the image is downloaded and
                // finishes in mHandler.
                loadImgThread();
            }

        } catch (Exception e) {
            e.printStackTrace();
            setErrorTip();
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            setErrorTip();
            System.gc();
        }
    }

    private void setLoadingTip() {
        mRv_tip.setVisibility(View.VISIBLE);
        mTxt_tip.setText("加载中");
        mTxt_tip.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void setErrorTip() {
        mTxt_tip.setText("不给力了，加载失败");
        mProgressBar.setVisibility(View.VISIBLE);
        mTxt_tip.setVisibility(View.VISIBLE);
    }

    private void setGoneTip() {
        mRv_tip.setVisibility(View.GONE);
        mTxt_tip.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Sampling is worked out from mDir + mIconname, which every caller passes as LocalIconUrl.
     * RGB_565 uses two bytes per pixel, half of ARGB_8888. A missing file returns null.
     */
    private Bitmap readBitMap(String LocalIconUrl,boolean isInSample) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        if(isInSample){
            opt.inSampleSize = checkInSampleSize(mDir+mIconname);
        }
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        try {
            fis = new FileInputStream(new File(LocalIconUrl));
            bitmap = BitmapFactory.decodeStream(fis, null, opt);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private int checkInSampleSize(String url) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(url, option);
        int mImg_w = option.outWidth;
        int mImg_h = option.outHeight;
        int sampleSize = 1;
        // Integer ratios of image to screen, e.g. a 4000x3000 image on a 1080x1920 screen gives 3
        // and 1.
        int inSampleSizeW=mImg_w/DeviceUtil.getScreenWidth(mContext);
        int inSampleSizeH=mImg_h/DeviceUtil.getScreenHeight(mContext);
        // Equal ratios use that shared ratio, e.g. a 2160x3840 image on that screen gets sample
        // size 2.
        if(inSampleSizeW>=inSampleSizeH&&inSampleSizeW>1){
            // The larger ratio wins when above 1. In the example, 3 means decoding every third
            // pixel each way; ratios of 0 or 1 leave full resolution.
            sampleSize=inSampleSizeW;
        }
        if(inSampleSizeH>inSampleSizeW&&inSampleSizeH>1){
            sampleSize=inSampleSizeH;
        }
        option.inJustDecodeBounds = false;
        return sampleSize;
    }

    private void loadImgThread() {
        setLoadingTip();
        // The download gets the handler, the remote path and the target directory; the loading tip
        // shows until message 1 or -1 arrives.
        Constants.executorService.execute(new DownLoadThread(mContext, mHandler, mPath, mDir));
    }

    public ModifyImageView getImageView() {
        // Null until a bitmap has been decoded and wrapped.
        return myImageView;
    }

}
