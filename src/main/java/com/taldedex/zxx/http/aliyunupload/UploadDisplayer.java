/*
 * Turns upload events posted from any thread into UI work on the main thread: progress bar, image
 * and text updates, alert dialogs, and notifying the hosting activity when an image upload
 * succeeds or fails. Each public method only posts a numbered message to one Handler bound to the
 * main Looper, and handleMessage switches on that number, so all view and activity calls run on
 * the UI thread in posting order. The Context passed in does double duty: it builds the dialogs,
 * and its runtime class decides which activity callback receives an uploaded file path.
 */
package com.taldedex.zxx.http.aliyunupload;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldedex.zxx.activity.MainActivity;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.activity.AddCommentActivity;
import com.taldedex.zxx.yjx.activity.AddFishBoneDiagramNewActivity;
import com.taldedex.zxx.yjx.activity.AddUpdateLifeRecordActivity;
import com.taldedex.zxx.yjx.activity.AssayRemindWriteActivity;
import com.taldedex.zxx.yjx.activity.AssayWriteActivity;
import com.taldedex.zxx.yjx.activity.CheckRemindWriteActivity;
import com.taldedex.zxx.yjx.activity.CheckWriteActivity;
import com.taldedex.zxx.yjx.activity.EditorOrLookPhotoActivity;
import com.taldedex.zxx.yjx.activity.FpAssayWriteActivity;
import com.taldedex.zxx.yjx.activity.FpCheckWriteActivity;
import com.taldedex.zxx.yjx.activity.FpQuestionnaireWriteActivity;
import com.taldedex.zxx.yjx.activity.QuestionnaireWriteActivity;
import com.taldedex.zxx.yjx.activity.SignAssayWriteActivity;
import com.taldedex.zxx.yjx.activity.SignCheckWriteActivity;

public class UploadDisplayer {

    /**
     * Also the target of upload notifications: codes 9 and 10 cast it to whichever listed activity
     * it is.
     */
    private Context context;
    /**
     * Any of the three views may be null; the handler checks each before touching it, so a
     * displayer without a progress bar or image simply skips those updates.
     */
    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView infoView;
    private Handler handler;


    public UploadDisplayer(ImageView imageView, ProgressBar progressBar, TextView infoView, final Context context)
    {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.infoView = infoView;
        this.context = context;
        // Bound to the main Looper so posts from upload worker threads still update views on the
        // UI thread.
        this.handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message inputMessage) {
                // Message codes: 5 progress, 6 bitmap, 7 text, 9 upload success, 10 upload
                // failure, 3 and 4 status, 1, 2 and 8 dialogs.
                switch (inputMessage.what) {
                    case 1:
                        new AlertDialog.Builder(context).setTitle("下载成功").setMessage("download from OSS OK!").show();
                        break;
                    case 2:
                        // obj must be a String here; another type would throw ClassCastException
                        // on the UI thread.
                        String errmsg = (String) inputMessage.obj;
                        new AlertDialog.Builder(context).setTitle("下载失败").setMessage(errmsg).show();
                        break;
                    // showSuccess posts no obj, so rst is null in this branch and only a log line
                    // results.
                    case 3:{
                        String rst = (String) inputMessage.obj;

                        LogUtil.logDebug("-----UIDisplayer",
                                "UPLOAD_OK");
                    }
                    break;
                    case 4:{
                        String rst = (String) inputMessage.obj;

                    }
                    break;

                    // The percentage comes from arg1, already clamped to 0–100 by setProgress.
                    case 5:
                        // 设置进度条数据
                        if (progressBar != null)
                            progressBar.setProgress(inputMessage.arg1);
                        break;
                    case 6:
                        // obj must be a Bitmap for this code.
                        Bitmap bm = (Bitmap) inputMessage.obj;
                        // 设置图片
                        if (imageView != null)
                            imageView.setImageBitmap(bm);
                        break;
                    case 7:
                        // A null text reaches setText as given.
                        String text = (String) inputMessage.obj;
                        // 设置消息内容
                        if (infoView != null)
                            infoView.setText(text);
                        break;
                    case 8:

                        new AlertDialog.Builder(context).setTitle("设置成功").setMessage("设置域名信息成功,现在<选择图片>, 然后上传图片").show();
                        break;

                    // Checks the context's class in a fixed order and calls the first match's
                    // success hook with the uploaded path; hook names differ per activity.
                    // MainActivity matches first and does nothing, and a context of any other
                    // unlisted type gets no call, yet the log line still runs.
                    case 9:{

                        String filePath = (String)inputMessage.obj;
                        //图片上传成功，通知所在界面
                        if(context instanceof MainActivity){

                        }else if(context instanceof AssayRemindWriteActivity){
                            ((AssayRemindWriteActivity)context).onUploadSuccess(filePath);
                        }else if(context instanceof FpAssayWriteActivity){
                            ((FpAssayWriteActivity)context).onImageUploaded(filePath);
                        }else if(context instanceof FpCheckWriteActivity){
                            ((FpCheckWriteActivity)context).onUploadSucceeded(filePath);
                        }else if(context instanceof CheckRemindWriteActivity){
                            ((CheckRemindWriteActivity)context).onUploadSuccess(filePath);
                        }else if(context instanceof EditorOrLookPhotoActivity){
                            //图片编辑界面，图片上传成功后
                            ((EditorOrLookPhotoActivity)context).onUploadSuccess(filePath);
                        }else if(context instanceof AddFishBoneDiagramNewActivity){
                            //鱼骨图界面
                            ((AddFishBoneDiagramNewActivity)context).onUploadSuccess(filePath);
                            
                        } else if (context instanceof AddUpdateLifeRecordActivity) {

                            ((AddUpdateLifeRecordActivity)context).onPhotoUploadSuccess(filePath);

                        } else if(context instanceof AddCommentActivity){
                                //添加批注图片上传成功的地方
                            ((AddCommentActivity) context).onUploadSucceeded(filePath);
                        } else if (context instanceof QuestionnaireWriteActivity) {
                            ((QuestionnaireWriteActivity)context).onUploadSuccess(filePath);
                        }else if (context instanceof FpQuestionnaireWriteActivity) {
                            ((FpQuestionnaireWriteActivity)context).onUploadSucceeded(filePath);
                        }else if (context instanceof AssayWriteActivity) {
                            ((AssayWriteActivity) context).uploadSucessCount(filePath);
                        }else if (context instanceof CheckWriteActivity) {
                            ((CheckWriteActivity) context).uploadSucessCount(filePath);
                        }else if (context instanceof SignAssayWriteActivity) {
                            ((SignAssayWriteActivity) context).uploadSucessCount(filePath);
                        }else if (context instanceof SignCheckWriteActivity) {
                            ((SignCheckWriteActivity) context).uploadSucessCount(filePath);
                        }




                        LogUtil.logDebug("-----UIDisplayer",
                                "UPLOAD_IMAGE_OK");
                    }
                    break;
                    // Mirror of code 9 for failures: the same class order, each activity's failure
                    // hook receives the path, and MainActivity or an unlisted context gets
                    // nothing.
                    case 10:{
                        String filePath = (String)inputMessage.obj;
                        //图片上传失败，通知所在界面
                        if(context instanceof MainActivity){

                        }else if(context instanceof AssayRemindWriteActivity){
                            ((AssayRemindWriteActivity)context).onUploadSkipped(filePath);
                        }else if(context instanceof FpAssayWriteActivity){
                            ((FpAssayWriteActivity)context).onImageUploadFailed(filePath);
                        }else if(context instanceof FpCheckWriteActivity){
                            ((FpCheckWriteActivity)context).onUploadFailed(filePath);
                        }else if(context instanceof CheckRemindWriteActivity){
                            ((CheckRemindWriteActivity)context).onUploadFailed(filePath);
                        }else if(context instanceof EditorOrLookPhotoActivity){
                            //图片编辑界面上传失败后的处理
                            ((EditorOrLookPhotoActivity)context).onUploadFailed(filePath);
                        }else if(context instanceof AddFishBoneDiagramNewActivity){
                            ((AddFishBoneDiagramNewActivity)context).onUploadFailed(filePath);
                            
                        } else if (context instanceof AddUpdateLifeRecordActivity) {
                            ((AddUpdateLifeRecordActivity)context).onPhotoUploadFailed(filePath);


                        } else if (context instanceof AddCommentActivity) {
                            ((AddCommentActivity) context).onUploadFailed(filePath);
                        } else if (context instanceof QuestionnaireWriteActivity) {
                            ((QuestionnaireWriteActivity) context).onUploadFailed(filePath);
                        }else if (context instanceof FpQuestionnaireWriteActivity) {
                            ((FpQuestionnaireWriteActivity) context).onUploadFailed(filePath);
                        }else if (context instanceof AssayWriteActivity) {
                            ((AssayWriteActivity) context).uploadFailureCount(filePath);
                        }else if (context instanceof CheckWriteActivity) {
                            ((CheckWriteActivity) context).uploadFailureCount(filePath);
                        }else if (context instanceof SignAssayWriteActivity) {
                            ((SignAssayWriteActivity) context).uploadFailureCount(filePath);
                        }else if (context instanceof SignCheckWriteActivity) {
                            ((SignCheckWriteActivity) context).uploadFailureCount(filePath);
                        }


                        LogUtil.logDebug("-----UIDisplayer",
                                "UPLOAD_FAIL_IMAGE_OK");
                    }
                    break;
                }
            }
        };
    }

    // 设置进度条数值
    public void setProgress(int progress)
    {
        // Clamps before posting, e.g. 150 becomes 100 and -5 becomes 0, so the bar never gets an
        // out-of-range value.
        if (progress > 100)
        {
            progress = 100;
        }
        else if (progress < 0)
        {
            progress = 0;
        }
        // The boxed value goes into obj as well, but the handler reads only arg1.
        Message msg = handler.obtainMessage(5, Integer.valueOf(progress));
        msg.arg1 = progress;
        msg.sendToTarget();
    }

    // 设置文字内容
    public void showInfo(String text)
    {
        // Posts code 7; the text replaces infoView's content on the UI thread.
        handler.obtainMessage(7, text).sendToTarget();
    }


    public void showSuccess()
    {
        // Posts code 3 with no payload; the handler only logs it.
        handler.obtainMessage(3 ).sendToTarget();
    }

    public void showStatus(String text)
    {
        // Posts code 4 carrying the text.
        handler.obtainMessage(4, text).sendToTarget();
    }



    public void showUploadFailure(String filename)
    {
        // Posts code 10; the path is passed unchanged to the hosting activity's failure hook.
        handler.obtainMessage(10, filename).sendToTarget();
    }

    public void showUploadSuccess(String filePath)
    {
        // Posts code 9; the path is passed unchanged to the hosting activity's success hook.
        handler.obtainMessage(9, filePath).sendToTarget();
    }
}
