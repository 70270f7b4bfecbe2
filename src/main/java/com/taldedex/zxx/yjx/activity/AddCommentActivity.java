/*
 * Lets a user write a comment, attach up to twelve photos and dictate text by voice, then saves
 * the comment to a server. Pressing save checks the text and turns each local photo path into a
 * Uri. Each Uri is compressed with Luban and uploaded to object storage. A shared countdown in
 * uploadCount goes down on each compression failure and on each upload success or failure
 * callback; when it reaches zero, the final Volley post runs. photoList drives the photo grid and
 * is kept ending with an ADD placeholder that opens the camera or album chooser. Dictation results
 * arrive in pieces keyed by sn and are joined before being appended to the text box.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.adapter.AddFishBoneGridViewAdapter;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.eventbus.RefreshHistoryCommentRecordListEvent;
import com.taldedex.zxx.http.aliyunupload.OssCredentialProvider;
import com.taldedex.zxx.http.aliyunupload.OssService;
import com.taldedex.zxx.http.aliyunupload.UploadDisplayer;
import com.taldedex.zxx.utils.IatResultParser;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.FileDeleter;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.IatResultParser;
import com.taldedex.zxx.utils.IdCardUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.widget.luban.Luban;
import com.taldedex.zxx.yjx.widget.luban.OnNewCompressListener;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentActivity extends BaseActivity {
	@BindView(R.id.add_gridview)
	MyGridView gridView;
	/**
	 * Photos picked so far, followed by one placeholder whose attachment path is "ADD". The grid's
	 * tap handler and addPhoto rely on the placeholder being the last item, and uploadImages skips
	 * it by its path.
	 */
	private List<FishBonePhotoBean> photoList = new ArrayList<>();
	private AddFishBoneGridViewAdapter adapter;
	@BindView(R.id.remark_tv)
	EditText remarkTV;
	private String logTag = "AddCommentActivity===";
	private String sourceId;
	private String sourceTitle;
	private String deletedIds = "";
	String pendingDeleteIds = "";
	/**
	 * Dictation fragments keyed by their sn field. The LinkedHashMap keeps arrival order, so
	 * joining its values rebuilds the sentence in order, and a repeated sn replaces its fragment
	 * in place.
	 */
	private HashMap<String, String> recognitionResults = new LinkedHashMap<>();
	private String[] imageUrls = new String[]{};
	private String photoPath;
	/**
	 * Object keys of images whose upload succeeded; submitComment sends them as the image list.
	 */
	ArrayList<String> uploadedPaths = new ArrayList<>();

	private OssService ossService;
	private UploadDisplayer uploadDisplayer;
	private String tempText = "";
	int recognizerStatus = 0;//0表示没有错误
	private InitListener initListener = new InitListener() {
		@Override
		public void onInit(int code) {
			LogUtil.logDebug(logTag, "SpeechRecognizer init() code = " + code);
			if (code != ErrorCode.SUCCESS) {
				showToast("语音初始化失败");
			}
		}
	};
	//听写监听器
	private RecognizerListener recognizerListener = new RecognizerListener() {
		//说话声音变化回调，可以调整一下背景
		@Override
		public void onVolumeChanged(int i, byte[] bytes) {
			LogUtil.logDebug(logTag, "返回音频数据：" + bytes.length);
			updateVoiceIcon(i);
		}

		//说话开始回调
		@Override
		public void onBeginOfSpeech() {
		}

		//结束说话回调
		@Override
		public void onEndOfSpeech() {
			showToast("结束说话");
			// When speech ends, the dictation dialog closes without waiting for the confirm or
			// cancel buttons.
			voiceDialog.dismiss();
		}

		//听写结果回调。提供听写结果文本
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			LogUtil.logDebug(logTag, results.getResultString());
			// Every partial result is folded into recognizedText, but the text box only changes
			// when the last result arrives.
			appendRecognitionResult(results);
			if (isLast) {
				LogUtil.logDebug(logTag, "isLast==" + results.getResultString());
				// The dialog's cancel and confirm buttons set cancelled before they stop
				// listening, so this final callback sees which one was pressed. On cancel the box
				// keeps its old text and the dictated text is dropped.
				if (cancelled) {//如果是点击x则不添加该次的听写结果
					String text = remarkTV.getText().toString();
					remarkTV.setText(text);
				} else {
					String text = remarkTV.getText().toString();
					remarkTV.setText(text + recognizedText);
					remarkTV.setSelection(remarkTV.length());
				}
			}
		}

		//会话发生错误回调接口
		@Override
		public void onError(SpeechError speechError) {
			// Only errors whose description contains 10118 show a toast; all other errors are
			// ignored here.
			if (speechError.getPlainDescription(true).contains("10118")) {
				showToast("您好像没有说话");
			}
		}

		//扩展用接口
		@Override
		public void onEvent(int i, int i1, int i2, Bundle bundle) {
		}
	};
	private AlertDialog voiceDialog;
	private RecognizerDialog recognizerDialog;
	private SpeechRecognizer speechRecognizer;
	private ImageView voiceImage;
	String recognizedText = "";
	/**
	 * Listener for the prebuilt RecognizerDialog; it only collects results and shows error
	 * descriptions as toasts.
	 */
	private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
		@Override
		public void onError(SpeechError speechError) {
			showToast(speechError.getPlainDescription(true));
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			appendRecognitionResult(results);
		}
	};
	/**
	 * Number of compressed images still waiting for an outcome. Each file must decrement it
	 * exactly once, through a compression error or an upload callback, and submitComment runs when
	 * it reaches zero.
	 */
	private int uploadCount;
	private ArrayList<HashMap<String, String>> uploadRecords;
	/**
	 * Maps each object key to the compressed local file it was uploaded from, so the upload
	 * callbacks can find and delete that file.
	 */
	HashMap<String, String> uploadedFileMap = new HashMap<>();
	//点击确定或取消按钮
	private boolean cancelled;

	/**
	 * 初始化图片网格
	 */
	private void setupGridView() {
		// Adds the ADD placeholder and binds the grid; initView calls it once. Tapping the last
		// cell opens the photo chooser while there are fewer than 12 photos, and tapping any other
		// cell opens a preview of the whole list at that index. Example: two photos plus the
		// placeholder give size 3, so size - 1 = 2 is both the photo count and the placeholder's
		// position.
		gridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10.0F));//设置水平间距
		FishBonePhotoBean jsonObject = new FishBonePhotoBean();
		jsonObject.setAttachmentPath("ADD");
		photoList.add(jsonObject);//照片显示
		if (adapter == null) {
			adapter = new AddFishBoneGridViewAdapter(AddCommentActivity.this);
			gridView.setAdapter(adapter);
			adapter.setDy_list(photoList);
		} else {
			adapter.setDy_list(photoList);
		}
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				if (photoList != null) {
					int size = photoList.size() - 1;
					if (size == pos) {
						if (size < 12) {
							showPhotoChooser();
						} else {
							showToast("最多选取12张图片");
						}
					} else {
						Bundle bundle = new Bundle();
						bundle.putSerializable("show_list", (Serializable) photoList);
						//位置
						bundle.putInt("index", pos);
						bundle.putInt("flag", 0);
						bundle.putInt("flagFrom", 2);
						goIntent(ShowDynamicPhotoActivity.class, bundle);
					}
				}
			}
		});
	}

	//拼接听写结果
	private void appendRecognitionResult(RecognizerResult results) {
		// Parses the text of one fragment, stores it under its sn and rebuilds recognizedText from
		// all stored fragments. If the JSON cannot be parsed, sn stays null, which the
		// LinkedHashMap accepts as a key, so such fragments overwrite one another.
		String text = IatResultParser.parseIatResult(results.getResultString());
		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		recognitionResults.put(sn, text);
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : recognitionResults.keySet()) {
			resultBuffer.append(recognitionResults.get(key));
		}
		recognizedText = resultBuffer.toString();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// Reads the id and title extras that submitComment later sends as the source being
		// commented on, and wires the title bar's right button to saveComment.
		main_left_icon.setVisibility(View.VISIBLE);
		sourceId = getIntent().getStringExtra("id");
		sourceTitle = getIntent().getStringExtra("title");
		main_right_layout.setEnabled(true);
		main_title.setText("评论");
		up_info.setVisibility(View.VISIBLE);
		up_info.setText("保存");
		main_right_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//保存评论
				saveComment();
			}
		});
		setupGridView();
	}

	/**
	 * 弹出选择框，选择拍照或者相册
	 */
	private void showPhotoChooser() {
		// The first label leads to the camera permission check and the second to the storage
		// permission check; any other result does nothing.
		final String[] items = {"拍照", "相册选取"};
		PopDialog.showListDialog(AddCommentActivity.this, "", items, new PopDialog.DialogItemClickListener() {
			@Override
			public void confirm(String result) {
				if (items[0].equals(result)) {
					requestCameraPermission();
				} else if (items[1].equals(result)) {
					chooseFromAlbum();
				}
			}
		});
	}
	//请求拍照权限

	public void requestCameraPermission() {
		// Request code 3 asks for camera access. Only a full grant goes on to takePhoto; partial
		// or full denial does nothing.
		requestPermissionWithCallback(3, new String[]{Manifest.permission.CAMERA},
				"",
				new BaseActivity.PermissionCallback() {
					@Override
					public void onAllGranted() {
						takePhoto();
					}

					@Override
					public void onDenied(List<String> granted, List<String> denied) {

					}

					@Override
					public void onAllDenied(List<String> denied) {

					}
				});
	}
	// 提交评论

	private void submitComment() {
		// Sends the comment text and the uploaded object keys. It runs once uploadCount reaches
		// zero, or directly when there are no local images. A status of "200" refreshes the
		// history list via EventBus, returns RESULT_OK and closes the screen; any other status
		// only shows a toast. Both the response path and the error path dismiss the loading view
		// and re-enable the save button.
		imageUrls = uploadedPaths.toArray(new String[uploadedPaths.size()]);
		ZxxRequests.publishResourcePost("103001",
				"1",
				sourceId,
				sourceTitle,
				remarkTV.getText().toString(),
				imageUrls,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.logDebug(logTag, response.toString());
						dismissLoading();
						main_right_layout.setEnabled(true);
						try {
							JSONObject jsonObject = new JSONObject(response.toString());
							if (jsonObject.getString("status").equals("200")) {
								//刷新评论记录列表
								EventBus.getDefault().post(new RefreshHistoryCommentRecordListEvent("refresh"));
								Intent intent = new Intent();
								setResult(RESULT_OK, intent);
								showToast("保存成功");
								finish();
							} else {
								showToast("保存失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						dismissLoading();
						main_right_layout.setEnabled(true);
						showToast("加载失败，请重试");
					}
				});

	}

	//保存评论
	private void saveComment() {
		// The special-character check runs only on non-blank text, so an empty comment is allowed
		// through. Fresh upload lists and an uncancelable loading view are set up before any
		// upload starts.
		if (!TextUtils.isEmpty(remarkTV.getText().toString().trim())) {
			if (IdCardUtils.containsSpecialChar(remarkTV.getText().toString().trim())) {
				showToast("输入内容不能含有特殊字符");
				return;
			}
		}
		uploadRecords = new ArrayList<>();
		uploadedPaths.clear();
		showLoadingOutsideUncancelable();
		uploadImages();
	}

	/**
	 * 压缩并上传图片
	 */
	public void uploadImages() {
		uploadedFileMap.clear();//清空之前的记录
		List<Uri> files = new ArrayList<>();
		if (photoList != null) {
			int size = photoList.size();
			for (int i = 0; i < size; i++) {
				String url = photoList.get(i).getAttachmentPath();
				if (!url.equals("ADD")) {
					if (url.indexOf("file://") != -1) {
						url = url.substring("file://".length(), url.length());
						files.add(Uri.fromFile(new File(url)));//转换成可以压缩的uri
					}
					if (url.indexOf("content://") != -1) {
						files.add(Uri.parse(url));
					}
				}
			}
			LogUtil.logDebug(logTag, "本地添加的图片String个数===" + files.size());
			uploadCount = files.size();
			if (files.size() == 0) {//没有图片时直接提交
				submitComment();
			} else {//全部处理完才提交
				// Each successful compression starts its upload at once, so compression and
				// uploads overlap rather than running in two phases.
				Luban.with(AddCommentActivity.this)//上下文
						.load(files)                     //需要压缩的Uri或者File
						.ignoreBy(100)                  //不需要压缩的大小阈值
						.setTargetDir(FileUtils.getCompressDir())//压缩后文件保存地址
						.setCompressListener(new OnNewCompressListener() {
							@Override
							public void onStart() {
								//开始压缩回调
							}

							@Override
							public void onSuccess(String source, File compressFile) {
								//压缩成功
								LogUtil.logDebug(logTag, "compress_onSuccess=" + compressFile.getAbsolutePath());
								//压缩成功后才上传
								Long now = System.currentTimeMillis();
								// The object key has the form activity/comment/<temp user
								// id>/<millis>_<0..999>.jpg, and the random suffix separates
								// images compressed in the same millisecond. The key is recorded
								// before the upload starts so the upload callbacks can find the
								// local file.
								String firstPath = "activity/comment/" +
										spt.getTempUserId() +
										"/" +
										now + "_" + (int) (Math.random() * 1000) + ".jpg";
								uploadedFileMap.put(firstPath, compressFile.getAbsolutePath());
								ossService.asyncPutImage(firstPath, compressFile.getAbsolutePath());
							}

							@Override
							public void onError(String source, Throwable e) {
								//压缩失败
								LogUtil.logDebug(logTag, "压缩失败图片---source=" + source + "Throwable--" + e);
								// A compression failure counts as a finished file, so the
								// countdown still reaches zero and the comment is posted without
								// that image.
								showToast("部分图片上传失败");
								uploadCount = uploadCount - 1;
								if (uploadCount == 0) {//全部处理完后提交
									submitComment();
								}
							}
						}).launch();//启动压缩
			}
		}
	}

	public boolean isNewPhoto(String path) {
		boolean isNew = true;
		if (photoList == null || photoList.size() == 0) {
			return isNew;
		}
		int size = photoList.size();
		for (int i = 0; i < size; i++) {
			String pathIn = photoList.get(i).getAttachmentPath();
			if (pathIn.equals(path)) {
				isNew = false;
				return isNew;
			}
		}
		return isNew;
	}

	//语音识别
	public void startVoiceInput() {
		// Request code 5 asks for microphone access; only a full grant opens the dictation dialog.
		requestPermissionWithCallback(5, new String[]{Manifest.permission.RECORD_AUDIO}, "", new PermissionCallback() {
			@Override
			public void onAllGranted() {
				showVoiceDialog();
			}

			@Override
			public void onDenied(List<String> granted, List<String> denied) {

			}

			@Override
			public void onAllDenied(List<String> denied) {

			}
		});
	}

	//判断和调整音量提示图标
	private void updateVoiceIcon(int i) {
		//倾听中
		if (i <= 0) {
			// Maps the volume level to one of seven frames in steps of eight, with the last step
			// covering 41 to 50. For example, 20 falls in 17..24 and shows frame 03. Values above
			// 50 leave the previous frame showing.
			voiceImage.setImageResource(R.drawable.record_animate_00);
		} else if (i > 0 && i <= 8) {
			voiceImage.setImageResource(R.drawable.record_animate_01);
		} else if (i > 8 && i <= 16) {
			voiceImage.setImageResource(R.drawable.record_animate_02);
		} else if (i > 16 && i <= 24) {
			voiceImage.setImageResource(R.drawable.record_animate_03);
		} else if (i > 24 && i <= 32) {
			voiceImage.setImageResource(R.drawable.record_animate_04);
		} else if (i > 32 && i <= 40) {
			voiceImage.setImageResource(R.drawable.record_animate_05);
		} else if (i > 40 && i <= 50) {
			voiceImage.setImageResource(R.drawable.record_animate_06);
		}
	}

	/**
	 * Sets the dialog window to 65% of the screen width, so a 1080 px screen gives 702 px;
	 * showVoiceDialog calls it after show().
	 */
	private void setDialogWidth(AlertDialog photoDialog) {
		Window dialogWindow = photoDialog.getWindow();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.65); // 宽度设置为屏幕的0.65
		dialogWindow.setAttributes(p); // 设置生效
	}

	//语音识别的加载页面
	public void showVoiceDialog() {
		// Each opening builds a new recognizer and clears earlier fragments, so dictation from a
		// previous session is not repeated. The start icon begins listening, and it swaps itself
		// for the listening indicator only if startListening returns success. Cancel and confirm
		// set cancelled before stopListening so the final result callback knows whether to append
		// the text.
		View view = LayoutInflater.from(this).inflate(R.layout.iflytek_voice_dialog_layout, null);
		voiceDialog = new AlertDialog.Builder(this, R.style.dialog).setView(view).create();
		TextView iflytekVoiceDialogCancelTv = view.findViewById(R.id.iflytek_voice_dialog_cancel_tv);
		TextView iflytekVoiceDialogConfirmTv = view.findViewById(R.id.iflytek_voice_dialog_confirm_tv);
		TextView iflytekVoiceStartTv = view.findViewById(R.id.iflytek_voice_start_tv);
		ImageView iflytekVoiceStartIcon = view.findViewById(R.id.iflytek_voice_start_icon);
		RelativeLayout iflytekVoiceStartRel = view.findViewById(R.id.record_dialog_log_rel);
		voiceImage = view.findViewById(R.id.record_dialog_log);
		speechRecognizer = SpeechRecognizer.createRecognizer(AddCommentActivity.this, initListener);
		recognizerDialog = new RecognizerDialog(this, initListener);
		recognitionResults.clear();//清空之前的结果数据
		configureRecognizer();//配置语音识别参数
		//点击开始输入图标
		iflytekVoiceStartIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recognizerStatus = speechRecognizer.startListening(recognizerListener);//开始倾听
				if (recognizerStatus != ErrorCode.SUCCESS) {//0表示成功
					iflytekVoiceStartIcon.setVisibility(View.VISIBLE);
					showToast("听写失败,错误码：" + recognizerStatus);
				} else {
					iflytekVoiceStartIcon.setVisibility(View.GONE);
					iflytekVoiceStartTv.setText("倾听中");
					iflytekVoiceStartRel.setVisibility(View.VISIBLE);
				}
			}
		});
		//点击取消图标
		iflytekVoiceDialogCancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelled = true;
				speechRecognizer.stopListening();
				voiceDialog.dismiss();
			}
		});
		//点击确定图标
		iflytekVoiceDialogConfirmTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelled = false;
				speechRecognizer.stopListening();
				voiceDialog.dismiss();
			}
		});
		voiceDialog.setCanceledOnTouchOutside(false);
		voiceDialog.show();
		setDialogWidth(voiceDialog);//调整对话框的大小
	}

	// 语音-听写对象参数设置
	public void configureRecognizer() {
		// Passing null for PARAMS clears parameters set earlier before the cloud dictation
		// settings below are applied. Results come back as JSON, which appendRecognitionResult
		// parses.
		speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
		// 设置听写引擎
		speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
		// 设置返回结果格式
		speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
		speechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");
		// 设置语言
		speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		// 设置语言区域
		speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin ");

		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "10000");

		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");

		// 设置音频保存格式和路径
		speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
		speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, FileUtils.getMscDir() + "/msc/iat.wav");
	}

	/**
	 * Builds an OSS client whose credentials come from the STS server for the current temporary
	 * user, with 15 s timeouts, at most 5 concurrent requests and 2 retries. The client is then
	 * wrapped together with the bucket name and the displayer.
	 */
	public OssService createOssService(String endpoint, String bucketName, UploadDisplayer uploadDisplayer) {
		String stsServer = ServerUrls.ossStsUrl;

		OssCredentialProvider credentialProvider = new OssCredentialProvider(stsServer, spt.getTempUserId());
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
		conf.setSocketTimeout(15 * 1000); // socket超时，15秒
		conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
		conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
		OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
		return new OssService(oss, bucketName, uploadDisplayer);
	}

	/**
	 * Runs on the background thread started in onCreate. ossService stays null until this
	 * finishes, and uploadImages calls ossService as soon as a compression succeeds.
	 */
	public void initOssService() {
		String endpoint = "https://files.example";
		String bucket = "upload-bucket";
		ImageView imageView = (ImageView) findViewById(R.id.add_comment_imageView);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.add_comment_bar);
		TextView textView = (TextView) findViewById(R.id.add_comment_output_info);

		uploadDisplayer = new UploadDisplayer(imageView, progressBar, textView, AddCommentActivity.this);
		ossService = createOssService(endpoint, bucket, uploadDisplayer);
	}

	/**
	 * 打开相册
	 */
	public void openAlbum() {
		// Hands the current list, placeholder included, to the album screen.
		Intent intent = new Intent();
		intent.setClass(AddCommentActivity.this, FirstAlbumActivity.class);
		Bundle data = new Bundle();
		data.putSerializable("list_yu", (Serializable) photoList);
		intent.putExtras(data);
		startActivity(intent);
	}

	/**
	 * Builds a unique file name from the current time and a random number below 1000 and keeps its
	 * path in photoPath for onActivityResult. The camera app gets a FileProvider Uri with read and
	 * write grants, under request code 100. A missing image directory, a missing camera app or a
	 * FileProvider error each end with a toast.
	 */
	public void takePhoto() {
		try {
			String imageDir = FileUtils.getImageDir();
			if (imageDir == null) {
				showToast("图片存储目录创建失败");
				return;
			}
			String fileName = "IMG_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg";
			photoPath = imageDir + File.separator + fileName; // 使用唯一的文件路径
			// 使用FileProvider获取URI
			Uri photoUri = FileProvider.getUriForFile(this,
					getPackageName() + ".provider",
					new File(photoPath));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (intent.resolveActivity(getPackageManager()) != null) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				// 添加权限标志
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
						Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivityForResult(intent, 100);
			} else {
				showToast("未找到相机应用");
			}
		} catch (Exception e) {
			showToast("文件路径配置错误: " + e.getMessage());
		}
	}

	// 添加拍摄的照片
	public void addPhoto(String path) {
		// 重复路径判断
		if (!isNewPhoto(path)) {
			showToast("照片已经存在了");
			return;
		}
		// Replaces the trailing placeholder with the new photo and then appends a fresh
		// placeholder, keeping it last, so [a, ADD] becomes [a, b, ADD]. Duplicates are turned
		// away before this point.
		FishBonePhotoBean fishBonePhotoBean = new FishBonePhotoBean();
		fishBonePhotoBean.setAttachmentPath(path);

		if (photoList != null) {
			int size = photoList.size();
			//add一直删除最后一项
			if (size > 0) {
				photoList.remove(size - 1);
			}
			photoList.add(fishBonePhotoBean);
			//添加item
			FishBonePhotoBean bean = new FishBonePhotoBean();
			bean.setAttachmentPath("ADD");
			photoList.add(bean);
			// The grid is rebound with a new adapter each time the list changes, here and in both
			// event handlers.
			adapter = new AddFishBoneGridViewAdapter(AddCommentActivity.this);
			gridView.setAdapter(adapter);
			adapter.setDy_list(photoList);
		}
	}

	/**
	 * Receives the object key of a failed upload, deletes the matching compressed file and counts
	 * it as finished. The comment is posted when the countdown reaches zero.
	 */
	public void onUploadFailed(String filePath) {
		uploadCount--;
		String file = uploadedFileMap.get(filePath);
		FileDeleter.deleteFile(new File(file));
		LogUtil.logDebug(logTag, "uploadFailFileStr--uploadCount--" + uploadCount);
		if (uploadCount == 0) {//全部评论内容和图片上传结束
			//提交评论
			submitComment();
		}
	}

	/**
	 * Same countdown as onUploadFailed, but it also records the key so submitComment includes it.
	 * The key is added before the zero check, so the last image to finish is part of the post.
	 */
	public void onUploadSucceeded(String filePath) {
		LogUtil.logDebug("----UploadSucesssCount", filePath);
		uploadCount--;
		uploadedPaths.add(filePath);
		String path = uploadedFileMap.get(filePath);
		File f = new File(path);
		System.out.println("文件" + f + "的大小是：" + f.length());
		//上传成功的文件需删除
		FileDeleter.deleteFile(f);
		LogUtil.logDebug(logTag, "uploadSuccessFileStr--uploadCount--" + uploadCount);
		if (uploadCount == 0) {//全部评论内容和图片上传结束
			//提交评论
			submitComment();
		}
		LogUtil.logDebug(logTag, "uploadSuccessFileStr-uploadImageList.size---" + uploadedPaths.size());
	}

	/**
	 * The voice button hides the keyboard before asking for microphone permission.
	 */
	@OnClick(R.id.add_fish_bone_voice_rel)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_fish_bone_voice_rel:
				hideSoftKeyboard();//隐藏当前键盘
				//调用语音识别开始录音
				startVoiceInput();
				break;
		}
	}

	/**
	 * Request code 1 asks for storage read access; only a full grant opens the album.
	 */
	public void chooseFromAlbum() {
		requestPermissionWithCallback(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
				"",
				new PermissionCallback() {
					@Override
					public void onAllGranted() {
						openAlbum();
					}

					@Override
					public void onDenied(List<String> granted, List<String> denied) {

					}

					@Override
					public void onAllDenied(List<String> denied) {

					}
				});
	}
	//照相完成后回调

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 100:
				switch (resultCode) {
					case RESULT_OK:
						//图片地址
						addPhoto("file://" + photoPath);
						break;
					case RESULT_CANCELED:
						break;
					default:
						LogUtil.logDebug(logTag, "拍照失败");
						break;
				}
				break;
		}
	}

	//初始化
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// EventBus registration here is paired with unregister in onDestroy. The OSS service is
		// built on a separate thread, so ossService is unset until that thread has run.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_comment_layout);
		ButterKnife.bind(this);
		SpeechUtility.createUtility(this, SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");
		EventBus.getDefault().register(this);
		initView();
		// 启动阿里云线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				initOssService();
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 删除
	 */
	public void onEventMainThread(DelFishBonePhotoEvent event) {
		// Collects the removed photo's attachment id into a ^-joined list, then drops the item and
		// rebinds the grid. For example, ids 7 then 9 give pendingDeleteIds "7^9^" and deletedIds
		// "7^9". Exceptions, such as an out-of-range position, are swallowed.
		if (event.getMsg() != null && event.getMsg().equals("DEL")) {
			showToast("移除照片");
			// 图片移除成功
			int pos = event.getPos();
			if (pos > -1) {
				try {
					if (photoList.get(pos).getAttachmentId() != null && !photoList.get(pos).getAttachmentId().equals("")) {
						pendingDeleteIds = pendingDeleteIds + photoList.get(pos).getAttachmentId() + "^";
					}
					if (pendingDeleteIds.length() != 0) {
						if (pendingDeleteIds.substring(pendingDeleteIds.length() - 1).equals("^")) {
							deletedIds = pendingDeleteIds.substring(0, pendingDeleteIds.length() - 1);
						}
					}
					//移除对应的图片集合
					if (photoList != null) {
						photoList.remove(pos);
					}
					adapter = new AddFishBoneGridViewAdapter(AddCommentActivity.this);
					gridView.setAdapter(adapter);
					adapter.setDy_list(photoList);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 添加
	 */
	public void onEventMainThread(AddFishBonePhotoEvent event) {
		// Replaces photoList with the event's list and appends a new placeholder. A null list
		// leaves the grid as it was, while photoList becomes null.
		if (event.getMsg() != null && event.getMsg().equals("add_sure")) {
			photoList = event.getList();
			LogUtil.logDebug("666","add_sure");
			if (photoList != null) {
				FishBonePhotoBean bean = new FishBonePhotoBean();
				bean.setAttachmentPath("ADD");
				photoList.add(bean);
				adapter = new AddFishBoneGridViewAdapter(AddCommentActivity.this);
				gridView.setAdapter(adapter);
				adapter.setDy_list(photoList);
			}
		}
	}

}
