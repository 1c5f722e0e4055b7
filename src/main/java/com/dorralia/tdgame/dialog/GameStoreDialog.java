/*
 * Shows up to six snapshot slots for one game and, depending on the fragment tag (a DialogMode
 * name), either saves the current play into a slot or loads one from it. newInstance fills the
 * game fields and copies them into the arguments bundle, onCreate reads them back and may take the
 * hosting activity as the TimelineArchive, and onCreateView inflates the layout and calls
 * bindViews, which fetches the snapshot list and fills the slots. A slot click sets the 1-based
 * selectedIndex and goes through onStoreItemClick to an overwrite prompt, a name input panel or a
 * load confirmation; these panels share one root and are switched by visibility. Saving, replacing
 * and loading go through the TimelineArchive callback, and each step reports an event to
 * StatTracker.
 */
package com.dorralia.tdgame.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorralia.tdgame.activity.GameActivity;
import com.dorralia.tdgame.comm.device.ErrorLogger;
import com.dorralia.tdgame.stats.StatTracker;
import com.dorralia.tgengine.modules.timeline.archive.TimelineArchive;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;
import com.dorralia.thedream.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 游戏的存档与读档对话框。
 */
public class GameStoreDialog extends AppCompatDialogFragment
		implements View.OnClickListener {
	/**
	 * Pattern for the prefilled snapshot name: year-month-day, an underscore, then
	 * hour-minute-second joined by hyphens, so the name has no colons and sorts in time order as
	 * plain text.
	 */
	private static final SimpleDateFormat defaultNameFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
	/**
	 * Game details passed to every StatTracker call; set in newInstance and restored from the
	 * arguments in onCreate.
	 */
	String gameId;
	int gameBuild;
	String gameName;
	int resourceVersion;

	/**
	 * Does the actual save, replace and load; set by newInstance, or taken from the activity in
	 * onCreate when it is null and the activity implements TimelineArchive.
	 */
	private TimelineArchive timelineCallback;
	private GameModel gameModel;

	/**
	 * Snapshots of this game as read by bindViews; slot n shows element n - 1, and a slot number
	 * larger than the list size means the slot is empty.
	 */
	private List<TimelineGameSnapshotModel> snapshots;

	/**
	 * 1-based number (1 to 6) of the last clicked slot, set in onClick before onStoreItemClick
	 * reads it; list lookups use selectedIndex - 1.
	 */
	private int selectedIndex;
	private ImageView verticalImage1, verticalImage2,
			verticalImage3, verticalImage4,
			verticalImage5, verticalImage6,
			cancelButton;
	private TextView verticalTitle1, verticalTitle2,
			verticalTitle3, verticalTitle4,
			verticalTitle5, verticalTitle6,
			replaceStoreText;
	private LinearLayout storesLayout, replaceLayout, inputLayout;

	private EditText storeNameInput;

	/**
	 * True only after the overwrite prompt was confirmed; decides whether the input confirm button
	 * replaces the selected snapshot or saves a new one.
	 */
	private boolean replacing;

	/**
	 * 创建对话框。
	 *
	 * @param timelineCallback 用于实现快照的保存或重新加载
	 * @param gameId           游戏 ID
	 * @return 对话框
	 */
	public static GameStoreDialog newInstance(
			TimelineArchive timelineCallback, String gameId) {
		// Game details go into the arguments because fields set here are lost when the system
		// recreates the fragment; the callback is not put in the bundle, so onCreate recovers it
		// from the activity.
		GameStoreDialog ret = new GameStoreDialog();
		ret.gameId = gameId;
		ret.timelineCallback = timelineCallback;

		// game info used for play stats
		ret.gameModel = GameSession.getInstance().findGame(ret.gameId);
		// For an unknown game the name stays null and build and resource version stay 0, and those
		// defaults are what the bundle carries.
		if ( ret.gameModel != null ) {
			ret.gameName = ret.gameModel.getName();
			ret.gameBuild = ret.gameModel.getBuild();
			ret.resourceVersion = ret.gameModel.getResourceVersionCode();
		}

		Bundle args = new Bundle();
		args.putString("arg_game_id", ret.gameId);
		args.putString("arg_game_name", ret.gameName);
		args.putInt("arg_game_build", ret.gameBuild);
		args.putInt("arg_resource_version", ret.resourceVersion);
		ret.setArguments(args);
		return ret;
	}

	/**
	 * Switches to the slot list panel and labels the first min(size, 6) slots with snapshot names
	 * and the banner image; for example with 2 snapshots only slots 1 and 2 change, the other four
	 * keep their layout defaults, and a seventh snapshot is never shown.
	 */
	private void showSnapshots() {
		try {
			inputLayout.setVisibility(View.GONE);
			replaceLayout.setVisibility(View.GONE);
			storesLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			if (snapshots != null) {
				if (snapshots.size() > 0) {
					verticalTitle1.setText(snapshots.get(0).getName());
					verticalImage1.setImageResource(R.mipmap.the_dream_dialog_pic_banner);
				}
				if (snapshots.size() > 1) {
					verticalTitle2.setText(snapshots.get(1).getName());
					verticalImage2.setImageResource(R.mipmap.the_dream_dialog_pic_banner);
				}
				if (snapshots.size() > 2) {
					verticalTitle3.setText(snapshots.get(2).getName());
					verticalImage3.setImageResource(R.mipmap.the_dream_dialog_pic_banner);
				}
				if (snapshots.size() > 3) {
					verticalTitle4.setText(snapshots.get(3).getName());
					verticalImage4.setImageResource(R.mipmap.the_dream_dialog_pic_banner);
				}
				if (snapshots.size() > 4) {
					verticalTitle5.setText(snapshots.get(4).getName());
					verticalImage5.setImageResource(R.mipmap.the_dream_dialog_pic_banner);
				}
				if (snapshots.size() > 5) {
					verticalTitle6.setText(snapshots.get(5).getName());
					verticalImage6.setImageResource(R.mipmap.the_dream_dialog_pic_banner);
				}
			}
		} catch (Exception e) {
			// Any exception from the view updates is only logged, so the panel may be left partly
			// filled.
			ErrorLogger.log("StroeDialog", "数据有错");
		}
	}

	/**
	 * Reads the snapshot list first, then wires every clickable view to onClick and caches the
	 * views the panels switch between; the title follows the tag, and an empty or unknown tag
	 * keeps the layout's own title.
	 */
	private void bindViews(View view) {
		snapshots = GameSnapshotManager.getTimelineGameSnapshotsByGameID(gameId);

		view.findViewById(R.id.layout_vertical1).setOnClickListener(this);
		view.findViewById(R.id.layout_vertical2).setOnClickListener(this);
		view.findViewById(R.id.layout_vertical3).setOnClickListener(this);
		view.findViewById(R.id.layout_vertical4).setOnClickListener(this);
		view.findViewById(R.id.layout_vertical5).setOnClickListener(this);
		view.findViewById(R.id.layout_vertical6).setOnClickListener(this);
		view.findViewById(R.id.img_btn_cancel_vertical).setOnClickListener(this);
		cancelButton = (ImageView) view.findViewById(R.id.img_btn_cancel_vertical);
		storesLayout = (LinearLayout) view.findViewById(R.id.layout_stores);

		verticalImage1 = (ImageView) view.findViewById(R.id.img_vertical1);
		verticalImage2 = (ImageView) view.findViewById(R.id.img_vertical2);
		verticalImage3 = (ImageView) view.findViewById(R.id.img_vertical3);
		verticalImage4 = (ImageView) view.findViewById(R.id.img_vertical4);
		verticalImage5 = (ImageView) view.findViewById(R.id.img_vertical5);
		verticalImage6 = (ImageView) view.findViewById(R.id.img_vertical6);

		verticalTitle1 = (TextView) view.findViewById(R.id.tv_vertical1);
		verticalTitle2 = (TextView) view.findViewById(R.id.tv_vertical2);
		verticalTitle3 = (TextView) view.findViewById(R.id.tv_vertical3);
		verticalTitle4 = (TextView) view.findViewById(R.id.tv_vertical4);
		verticalTitle5 = (TextView) view.findViewById(R.id.tv_vertical5);
		verticalTitle6 = (TextView) view.findViewById(R.id.tv_vertical6);

		replaceLayout = (LinearLayout) view.findViewById(R.id.layout_replace_store);
		replaceStoreText = (TextView) view.findViewById(R.id.tv_replace_store);
		view.findViewById(R.id.btn_replace_store_confirm).setOnClickListener(this);
		view.findViewById(R.id.btn_replace_store_cancel).setOnClickListener(this);

		inputLayout = (LinearLayout) view.findViewById(R.id.layout_input_store);
		storeNameInput = (EditText) view.findViewById(R.id.et_input_store);
		view.findViewById(R.id.btn_input_store_confirm).setOnClickListener(this);
		view.findViewById(R.id.btn_input_store_cancel).setOnClickListener(this);
		TextView storeTitle = (TextView) view.findViewById(R.id.tv_store_title);

		String tag = getTag();
		if (!TextUtils.isEmpty(tag)) {
			if (tag.equals(DialogMode.STORE.name())) {
				storeTitle.setText("存档");
			} else if (tag.equals(DialogMode.READ.name()) ||
					tag.equals(DialogMode.READ_WITHOUT_FRAGMENT.name())) {
				storeTitle.setText("读档");
			}
		}

		// Runs last because showSnapshots uses the cached view fields found above.
		showSnapshots();
	}

	/**
	 * Asks before loading; the positive and negative listeners receive this dialog together with
	 * the snapshot id and name, and the appear event is tracked as soon as the prompt shows,
	 * whatever the answer.
	 */
	private void confirmLoad(final DialogMode mode, final String storyID, final String storyName) {
		AlertDialog.Builder confirm = new AlertDialog.Builder(getContext());
		confirm.setTitle("提示");
		confirm.setMessage("确定载入“" + storyName + "”？");
		confirm.setPositiveButton("确定", new LoadConfirmListener(this, storyID, storyName, mode));
		confirm.setNegativeButton("取消", new CancelLoadListener(this, storyID, storyName));
		confirm.create().show();

		StatTracker.trackSnapshotLoadDialogAppear(getContext(),
				gameId, gameName, gameBuild, storyID, storyName, resourceVersion);
	}

	/**
	 * Shows the overwrite prompt for the selected slot; it is only reached when snapshots.size()
	 * >= selectedIndex, so element selectedIndex - 1 exists.
	 */
	private void showReplaceConfirm() {
		inputLayout.setVisibility(View.GONE);
		replaceLayout.setVisibility(View.VISIBLE);
		storesLayout.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);

		if (snapshots != null) {
			replaceStoreText.setText("确认覆盖“" + snapshots.get(selectedIndex - 1).getName() + "”?");
		}
	}

	/**
	 * Carries out a confirmed load. READ restores in the running game through the callback and
	 * reports success or failure; READ_WITHOUT_FRAGMENT starts GameActivity with the snapshot name
	 * and restart set to false and shows its toast without knowing the outcome. STORE matches no
	 * case and does nothing.
	 */
	final void loadSnapshot(DialogMode mode, String storyID, String storyName) {
		switch (mode) {
			case READ:
				StatTracker.trackSnapshotLoadIndex(getContext(),
						gameId, gameName, gameBuild, selectedIndex, resourceVersion);

				// The callback finds the snapshot by name; the object id only goes to the
				// statistics.
				if (timelineCallback.readSnapshot(storyName)) {
					StatTracker.trackSnapshotLoadSucc(getContext(),
							gameId, gameName, gameBuild, storyID, storyName, resourceVersion);
					Toast.makeText(getContext(), "读档成功", Toast.LENGTH_SHORT).show();
				} else {
					StatTracker.trackSnapshotLoadFail(getContext(),
							gameId, gameName, gameBuild, storyID, storyName, resourceVersion);
					Toast.makeText(getContext(), "读档失败", Toast.LENGTH_SHORT).show();
				}
				dismissAllowingStateLoss();
				break;
			case READ_WITHOUT_FRAGMENT:
				StatTracker.trackSnapshotLoadIndex(getContext(),
						gameId, gameName, gameBuild, selectedIndex, resourceVersion);

				Intent intent = new Intent(getContext(), GameActivity.class);
				intent.putExtra("arg_game_id", gameId);
				intent.putExtra("arg_snapshotName", storyName);
				intent.putExtra("arg_restart", false);
				getContext().startActivity(intent);

				Toast.makeText(getContext(), "已载入", Toast.LENGTH_SHORT).show();
				dismissAllowingStateLoss();
				break;
		}
	}

	/**
	 * Opens the name input panel prefilled with the current time in defaultNameFormat, so
	 * confirming without typing still gives a non-empty name.
	 */
	private void showInputName() {
		storesLayout.setVisibility(View.GONE);
		replaceLayout.setVisibility(View.GONE);
		inputLayout.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.GONE);

		Date now = new Date(System.currentTimeMillis());
		storeNameInput.setText(defaultNameFormat.format(now));
	}

	/**
	 * Routes a slot click by tag. In STORE mode an occupied slot (size >= selectedIndex, e.g. slot
	 * 3 with 3 snapshots) opens the overwrite prompt and an empty one the name input; in both read
	 * modes an occupied slot opens confirmLoad and an empty one is ignored. A null list or empty
	 * tag does nothing.
	 */
	private void onStoreItemClick() {
		try {
			String tag = getTag();
			if (!TextUtils.isEmpty(tag) && snapshots != null) {
				if (DialogMode.STORE.name().equals(tag)) {
					StatTracker.trackSnapshotStoreIndex(getContext(),
							gameId, gameName, gameBuild, selectedIndex, resourceVersion);

					// 点击存档位置，如果已经存在存档，则出现覆盖提示，否则输入存档名称
					if (snapshots.size() >= selectedIndex) {
						showReplaceConfirm();

						StatTracker.trackSnapshotStoreDialogCoverAppear(getContext(),
								gameId, gameName, gameBuild,
								snapshots.get(selectedIndex - 1).getObjectID(),
								snapshots.get(selectedIndex - 1).getName(),
								resourceVersion);
					} else {
						showInputName();
					}
					// Cleared on every store click, so replacing can only become true through the
					// confirm button of the prompt just shown.
					replacing = false;
				} else if (DialogMode.READ.name().equals(tag)) {
					if (snapshots.size() >= selectedIndex) {
						confirmLoad(DialogMode.READ,
								snapshots.get(selectedIndex - 1).getObjectID(),
								snapshots.get(selectedIndex - 1).getName());
					} // 没有存档不执行任何操作，而不是新建存档
				} else if (DialogMode.READ_WITHOUT_FRAGMENT.name().equals(tag)) {
					if (snapshots.size() >= selectedIndex) {
						confirmLoad(DialogMode.READ_WITHOUT_FRAGMENT,
								snapshots.get(selectedIndex - 1).getObjectID(),
								snapshots.get(selectedIndex - 1).getName());
					} // 没有存档不执行任何操作，而不是新建存档
				}
			}
		} catch (Exception e) {
			ErrorLogger.log("GameStoreDialog", "点击数据出错");
		}
	}

	/**
	 * Handles every view registered in bindViews: slot clicks record their number and route, the
	 * overwrite confirm moves to name input in replace mode, the input confirm validates and
	 * saves, and the close and cancel buttons dismiss.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_btn_cancel_vertical:
				dismissAllowingStateLoss();
				break;
			case R.id.layout_vertical1:
				selectedIndex = 1;
				onStoreItemClick();
				break;
			case R.id.layout_vertical2:
				selectedIndex = 2;
				onStoreItemClick();
				break;
			case R.id.layout_vertical3:
				selectedIndex = 3;
				onStoreItemClick();
				break;
			case R.id.layout_vertical4:
				selectedIndex = 4;
				onStoreItemClick();
				break;
			case R.id.layout_vertical5:
				selectedIndex = 5;
				onStoreItemClick();
				break;
			case R.id.layout_vertical6:
				selectedIndex = 6;
				onStoreItemClick();
				break;
			case R.id.btn_replace_store_confirm: {
				showInputName();
				// Set after showInputName so the input panel's confirm will overwrite the selected
				// snapshot instead of adding one.
				replacing = true;

				// Empty strings are what the statistics receive if the lookup below throws.
				String storyID = "";
				String storyName = "";
				try {
					storyID = snapshots.get(selectedIndex - 1).getObjectID();
					storyName = snapshots.get(selectedIndex - 1).getName();
				} catch (Exception e) {

				}

				StatTracker.trackSnapshotStoreDialogEditAppear(getContext(),
						gameId, gameName, gameBuild, storyID, storyName, resourceVersion);

				break;
			}
			case R.id.btn_replace_store_cancel:
				dismissAllowingStateLoss();

				break;
			case R.id.btn_input_store_confirm: {
				// The name is trimmed, so input of only spaces counts as empty and the dialog
				// stays open with a hint.
				String storyNameInput = storeNameInput.getText().toString().trim();
				if (TextUtils.isEmpty(storyNameInput)) {
					Toast.makeText(getContext(), "请输入要保存的存档名字", Toast.LENGTH_SHORT).show();
					break;
				}

				// 存档不允许同名
				TimelineGameSnapshotModel snapshot
						= GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(
						gameId, storyNameInput);
				// Any snapshot of this game with the same name blocks the save, including the one
				// being overwritten, and the dialog stays open for another name.
				if ( snapshot != null ) {
					Toast.makeText(getContext(), "“" + storyNameInput + "”已经存在", Toast.LENGTH_SHORT).show();
					break;
				}

				// success stays false if replaceSnapshot throws; the dialog is then not dismissed
				// and the failure branch below still runs.
				boolean success = false;
				if (replacing) {
					try {
						success = timelineCallback.replaceSnapshot(
								snapshots.get(selectedIndex - 1).getObjectID(), storyNameInput);
						dismissAllowingStateLoss();
					} catch (Exception e) {
						ErrorLogger.log("StoreDialog", "存档游戏有误");
					}
				} else {
					success = timelineCallback.saveSnapshot(storyNameInput);
					dismissAllowingStateLoss();
				}

				// The statistics use the selected slot's old id and name from the list read in
				// bindViews; for an empty slot, e.g. slot 4 with 3 snapshots, get(3) throws and
				// the empty strings are sent.
				String storyID = "";
				String storyName = "";
				try {
					storyID = snapshots.get(selectedIndex - 1).getObjectID();
					storyName = snapshots.get(selectedIndex - 1).getName();
				} catch (Exception e) {

				}

				if (success) {
					StatTracker.trackSnapshotStoreSucc(getContext(),
							gameId, gameName, gameBuild, storyID, storyName, resourceVersion);
					Toast.makeText(getContext(), "存档成功", Toast.LENGTH_SHORT).show();
				} else {
					StatTracker.trackSnapshotStoreFail(getContext(),
							gameId, gameName, gameBuild, storyID, storyName, resourceVersion);
					Toast.makeText(getContext(), "存档失败", Toast.LENGTH_SHORT).show();
				}

				break;
			}
			case R.id.btn_input_store_cancel:
				dismissAllowingStateLoss();

				// Reached only from the input panel, so it is reported as giving up the save.
				Toast.makeText(getContext(), "你放弃了存档", Toast.LENGTH_SHORT).show();
				break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments exist both after newInstance and after recreation, so the game fields are
		// always restored from them here.
		setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle_NoDim);
		// the system recreates the dialog from its arguments; the game screen that shows it is the callback
		Bundle args = getArguments();
		gameId = args.getString("arg_game_id");
		gameName = args.getString("arg_game_name");
		gameBuild = args.getInt("arg_game_build");
		resourceVersion = args.getInt("arg_resource_version");
		// The existing field is kept when set; after recreation it is null and the activity takes
		// its place if it implements TimelineArchive, otherwise it stays null.
		if (timelineCallback == null && getActivity() instanceof TimelineArchive) {
			timelineCallback = (TimelineArchive) getActivity();
		}

	}

	/**
	 * Portrait and landscape inflate the same layout and bind it; any other orientation value
	 * leaves view null. The tag then chooses whether the store or the load access event is
	 * tracked.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = null;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// vertical / portrait mode
			view = inflater.inflate(R.layout.dialog_game_store_vertical, container, false);
			bindViews(view);
		} else if (getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_LANDSCAPE) {
			// horizontal / landscape mode
			view = inflater.inflate(R.layout.dialog_game_store_vertical, container, false);
			bindViews(view);
		}

		String tag = getTag();
		if (DialogMode.STORE.name().equals(tag)) {
			StatTracker.trackSnapshotStoreAccess(getContext(), gameId, gameName, gameBuild, resourceVersion);
		} else if (DialogMode.READ.name().equals(tag) ||
				DialogMode.READ_WITHOUT_FRAGMENT.name().equals(tag)) {
			StatTracker.trackSnapshotLoadAccess(getContext(), gameId, gameName, gameBuild, resourceVersion);
		}

		return view;
	}


	/**
	 * Stretches the dialog window to the whole screen with a transparent background, so only the
	 * inflated layout is drawn.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}
}
