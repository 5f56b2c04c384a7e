/*
 * Shows the invite QR code image for the broker number passed in the "hcode" extra. It loads the
 * image from a previously saved local file when one exists, and otherwise from the remote URL. A
 * long press offers a save action that downloads the image into the same local folder on a
 * background task and reports the result. Tapping the content view closes the screen.
 */
package com.ixlelin.why.ui.activity.distribution;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.chat.FileUtils;
import com.ixlelin.why.widget.chat.HttpDownload;
import com.ixlelin.why.widget.dialog.ActionSheetDialog;

public class QRcodeActivity extends Activity {
	private LinearLayout content_view;
	ImageView qrcodeView;
	/**
	 * getStringExtra replaces this default with null when the extra is absent.
	 */
	private String hcode="";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
		content_view = (LinearLayout) findViewById(R.id.content_view);
		qrcodeView=(ImageView) findViewById(R.id.img_qrcode);
		hcode=getIntent().getStringExtra("hcode");
		// Adds the current time as a query value, so each launch asks for a different URL for the
		// same image.
		qrcodeUrl=NetConst.img_url+ "inviteCode/"+hcode+".jpg?time="+System.currentTimeMillis();
		fileName=hcode+".jpg";

		try {
			// The local path is the SD card root plus "/voice/" plus the hcode with ".jpg", the
			// same place the save task writes to.
			if(new FileUtils().isFileExist(fileDir, fileName)){
				qrcodeView.setImageURI(Uri.parse("file://"+new FileUtils().SDCardRoot+fileDir+fileName));
			}else {
				showloade();
			}

		} catch (OutOfMemoryError o) {
			o.printStackTrace();
		}

      qrcodeView.setOnLongClickListener(new View.OnLongClickListener() {
		  @Override
		  public boolean onLongClick(View v) {
			  // The action sheet has one "save image" item; pressing it starts a new ImgTask.
			  new ActionSheetDialog(QRcodeActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("保存图片", ActionSheetDialog.SheetItemColor.Blue,
					  new ActionSheetDialog.OnSheetItemClickListener() {
						  @Override
						  public void onClick(int which) {
							  new ImgTask().execute();
						  }
					  }).show();
			  // Returning false leaves the long press unconsumed.
			  return false;
		  }
	  });


		content_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			finish();
			}
		});
	}

	/**
	 * Field initializers run when the object is built, before onCreate, which then overwrites
	 * qrcodeUrl and fileName.
	 */
	String qrcodeUrl="";
	private String fileDir="/voice/";
	String fileName="";

	/**
	 * 保存图片操作
	 */
	class ImgTask extends AsyncTask<Object, Void, Integer> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Integer doInBackground(Object... params) {
			return downloadFile(params);
		}

		protected Integer downloadFile(Object... params) {
			// Downloads qrcodeUrl into fileDir as fileName off the main thread and returns the
			// integer result.
			return new HttpDownload().downFile2(qrcodeUrl, fileDir, fileName);

		}

		@Override
		protected void onProgressUpdate(Void... values) {

			updateProgress(values);
		}

		protected void updateProgress(Void... values) {
		}

		@Override
		protected void onPostExecute(Integer result) {
			showSaveResult(result);
		}

		protected void showSaveResult(Integer result) {
			// A result of 0 shows the success toast; any other value shows the failure toast.
			if (result.intValue() == 0) {

				ToastUtils.showLong(QRcodeActivity.this,"保存成功");

			} else {
				ToastUtils.showLong(QRcodeActivity.this,"保存失败");
			}

		}

	}

	private void showloade(){

		// Used only when no local file exists.
		ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(qrcodeView, qrcodeUrl).build());
	}
	
}
