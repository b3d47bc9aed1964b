/*
 * Base for the app's screens. It installs a shared layout with two top bars and a middle area,
 * looks up those views, then hands control to the subclass's initViews. Progress dialogs are shown
 * and dismissed through runnables posted with runOnUiThread, so background threads may call them.
 * Those runnables read and reset the shared progressDialog field.
 */
package com.dalranix.fleafinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {
	private Toast toast;
	// common views of the base layout
	public LayoutInflater inflater;
	public LinearLayout topLayout1, middleLayout, topLayout2;
	public TextView titleView, doneView, headingView, homeView;

	public abstract void initViews();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base);
		findViews();
		// initViews runs after findViews, so subclasses can rely on the common view fields already
		// being set.
		initViews();
		// The default handler is process-wide rather than tied to this screen, and it is replaced
		// again on every onCreate.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler());
	}

	private void findViews() {
		inflater = getLayoutInflater();
		topLayout1 = (LinearLayout) findViewById(R.id.llTop1);
		topLayout2 = (LinearLayout) findViewById(R.id.llTop2);
		middleLayout = (LinearLayout) findViewById(R.id.llMiddle);
		alertBuilder = new AlertDialog.Builder(this);
		progressDialog = new ProgressDialog(this);
		homeView = (TextView) findViewById(R.id.tvHome);
		titleView = (TextView) findViewById(R.id.tvTitle);
		headingView = (TextView) findViewById(R.id.tvHeading);
		doneView = (TextView) findViewById(R.id.tvDone);
	}

	protected void onStop() {
		super.onStop();
	}

	public void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Fills the middle area with the list layout under the given heading, for the list screens.
	 */
	ListView showList(String heading) {
		headingView.setText(heading);
		// The second top bar takes the place of the first. INVISIBLE hides the done button but
		// keeps its space in the row.
		topLayout1.setVisibility(View.GONE);
		topLayout2.setVisibility(View.VISIBLE);
		doneView.setVisibility(View.INVISIBLE);
		ListView listView = (ListView) inflater.inflate(R.layout.dealers, null);
		// addView appends to the existing children, so calling this twice puts two lists in the
		// middle area.
		middleLayout.addView(listView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		return listView;
	}

	private AlertDialog.Builder alertBuilder;
	ProgressDialog progressDialog;

	public void showProgress(String message) {
		runOnUiThread(new ShowProgressMessageRunnable(this, message, ""));
	}

	public void dismissProgress() {
		runOnUiThread(new DismissProgressRunnable(this));
	}

	public void showToast(String message) {
		// One Toast is kept and reused, so a new message replaces the text of the current toast
		// instead of queueing another.
		if (toast == null) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
	}
}
