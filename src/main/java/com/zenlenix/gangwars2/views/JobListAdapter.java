/*
 * Drives an ExpandableListView of job categories, where each group is a JobCategory and each child
 * is one of its JobInfo jobs. Group rows show the category title or Locked, a special or normal
 * background, and up to three gold stars. Child rows show the job's stats, weapon images loaded
 * through ImageLoader, required-weapon counts and a mastery bar. Their Do Job button carries the
 * JobInfo as its tag for the shared listener. The expanded group starts from
 * AppUtils.levelCounter, and each new expansion is written back there and saved through UserData.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.JobCategory;
import com.melviren.roleplayinggame.bo.JobInfo;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.dao.UserData;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;

import java.util.List;

/**
 * Expandable list adapter for job categories and their jobs.
 */
public class JobListAdapter extends BaseExpandableListAdapter {

	/**
	 * Group and child positions index straight into this list and each category's jobs list, so an
	 * out-of-range position throws from getChild and getChildrenCount.
	 */
	List<JobCategory>	jobCategories;
	
	private Context		context				= null;
	private LayoutInflater inflater			= null;
	private OnClickListener doJobListener;
	private ImageLoader  imageLoader;
	/**
	 * Captured once from the first inflated group title and used to restore unlocked titles on
	 * recycled rows that a locked category had painted black.
	 */
	private ColorStateList defaultTitleColors = null;
	/**
	 * Last expanded group position, compared in onGroupExpanded so that expanding the same group
	 * again does not write the setting again.
	 */
	private int expandedGroup = -1;
	ExpandableListView listView;

	public JobListAdapter(Context context, List<JobCategory> jobCategories, OnClickListener doJobListener, ExpandableListView listview) {
		this.context = context;
		this.jobCategories = jobCategories;
		this.doJobListener = doJobListener;
		this.imageLoader = new ImageLoader(context.getApplicationContext());
		// Seeded from the shared counter, so expanding the group already recorded there saves
		// nothing.
		this.expandedGroup = AppUtils.levelCounter;
		this.listView = listview;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Mastery is shown as a percentage on a 0 to 100 bar; values of 100 or more are clamped, so
	 * 130 shows a full bar labelled 100%, while 45 shows 45%.
	 */
	private void setMasteryBar(JobInfo job, TextProgressBar mastery) {
		mastery.setMax(100);
		mastery.setProgress(job.getAchievedMastery());

		if (job.getAchievedMastery() >= 100) {
			mastery.setProgress(100);
			mastery.setText("100%");
		} else {
			mastery.setProgress(job.getAchievedMastery());
			mastery.setText(job.getAchievedMastery() + "%");
		}
		mastery.setTextSize(12);
		mastery.setTextColor(Color.YELLOW);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return jobCategories.get(groupPosition).getJobsList().get(childPosition);
	}

	/**
	 * Ids are plain positions and hasStableIds returns false, so ids are not kept across data
	 * changes.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// To check the view has already been Inflated .
		// If not we will inflate it else skip.

		View vi = convertView;

		ProfileViewHolder holder;
		try {
			JobInfo listItem = (JobInfo) getChild(groupPosition, childPosition);
			// A fresh row looks up its twelve views once and stores them in a ProfileViewHolder
			// tag; recycled rows reuse that holder, so every view below must be set again for each
			// job.
			if (convertView == null) {
				holder = new ProfileViewHolder();
				vi = inflater.inflate(R.layout.job_row_new, null);

				holder.image = (ImageView) vi.findViewById(R.id.imgWeaponGained);
				holder.nameText = (TextView) vi.findViewById(R.id.txtJobName);
				holder.levelText = (TextView) vi.findViewById(R.id.txtEnergy);
				holder.rankText = (TextView) vi.findViewById(R.id.txtExp);
				holder.moneyText = (TextView) vi.findViewById(R.id.txtCash);
				holder.statusText = (TextView) vi.findViewById(R.id.txtGang);
				holder.actionButton = (Button) vi.findViewById(R.id.buttonDoJob);
				holder.avatar = (ImageView) vi.findViewById(R.id.imgWeapon1);
				holder.badge = (ImageView) vi.findViewById(R.id.imgWeapon2);
				holder.progressBar = (TextProgressBar) vi.findViewById(R.id.imgProgress);
				holder.timeText = (TextView) vi.findViewById(R.id.txt_weapon1_count);
				holder.detailText = (TextView) vi.findViewById(R.id.txt_weapon2_count);

				vi.setTag(holder);
			} else
				holder = (ProfileViewHolder) vi.getTag();

			try {

				// The gained-weapon image is shown only when both the weapon and its URL are
				// present; otherwise it is hidden but keeps its space.
				if (listItem.getWeaponGained() != null) {
					holder.image.setTag(listItem.getWeaponGained());
					if (listItem.getWeaponGained().getImageUrl() != null) {
						this.imageLoader.display(listItem.getWeaponGained().getImageUrl(), holder.image);
						holder.image.setVisibility(View.VISIBLE);
					} else {
						holder.image.setVisibility(View.INVISIBLE);
					}
				} else {
					holder.image.setVisibility(View.INVISIBLE);
				}

				holder.nameText.setText(listItem.getName().trim());
				holder.levelText.setText(new StringBuilder().append(listItem.getEnergyRequired()).toString());
				holder.rankText.setText(new StringBuilder().append(listItem.getExperienceGained()).toString());
				// Payout is cast to int before display, so a fractional payout such as 150.75
				// shows as 150.
				holder.moneyText.setText(new StringBuilder().append((int) listItem.getPayout()).toString());
				holder.statusText.setText(new StringBuilder().append(listItem.getGangstersRequired()).toString());

			} catch (Exception e) {
				Log.e("JobListAdapter", "" + e.getMessage());
			}

			try {
				// The button carries the whole JobInfo as its tag, so the shared doJobListener can
				// tell from the clicked view which job was chosen.
				holder.actionButton.setOnClickListener(doJobListener);
				holder.actionButton.setTag(listItem);

			} catch (Exception e) {
				Log.e("JobListAdapter", "Do Job =" + e.getMessage());
			}

			// A job with no required weapons hides both weapon slots and their counts.
			if (listItem.getWeaponsRequired() == null || listItem.getWeaponsRequired().size() == 0) {
				holder.avatar.setVisibility(View.INVISIBLE);
				holder.badge.setVisibility(View.INVISIBLE);
				holder.timeText.setVisibility(View.INVISIBLE);
				holder.detailText.setVisibility(View.INVISIBLE);

			} else {
					try {
							// Slot one shows the first required weapon. Its count is how many more
							// the player needs, or the full requirement once enough are owned:
							// needing 5 with 2 owned shows 3, and with 7 owned shows 5. The
							// background is gold when owned is at least needed, red otherwise.
							if ((listItem.getWeaponsRequired()).size() > 0) {
								WeaponInfo info = (listItem.getWeaponsRequired()).get(0);
								if (info != null) {
									if (info.getImageUrl() != null) {
										this.imageLoader.display(info.getImageUrl(), holder.avatar);
										holder.avatar.setVisibility(View.VISIBLE);
										holder.timeText.setVisibility(View.VISIBLE);

										if (info.getCount() > info.getUserWeaponCount()) {
											holder.timeText.setText(new StringBuilder().append(
													info.getCount() - info.getUserWeaponCount()).toString());
										}
										else {
											holder.timeText.setText(new StringBuilder().append(
													info.getCount()).toString());
										}

										if (info.getUserWeaponCount() >= info
												.getCount()) {
											holder.timeText
													.setBackgroundColor(Color
															.parseColor("#FFFFCC00"));
										} else {
											holder.timeText
													.setBackgroundColor(Color.RED);
										}
									} else {
										holder.avatar.setVisibility(View.INVISIBLE);
										holder.timeText.setVisibility(View.INVISIBLE);
									}
									
								}
								
							} else {
								holder.avatar.setVisibility(View.INVISIBLE);
								holder.timeText.setVisibility(View.INVISIBLE);
							}

							} catch (Exception e) {
							}

							try {
							// Slot two applies the same rules to the second required weapon and
							// hides the badge and its count when there is none.
							if ((listItem.getWeaponsRequired()).size() > 1) {
							WeaponInfo info = (listItem.getWeaponsRequired()).get(1);
							if (info != null) {
							if (info.getImageUrl() != null) {
								this.imageLoader.display(info.getImageUrl(),
										holder.badge);
								holder.badge.setVisibility(View.VISIBLE);
								holder.detailText.setVisibility(View.VISIBLE);

								if (info.getCount() > info.getUserWeaponCount()) {
									holder.detailText.setText(new StringBuilder().append(
											info.getCount() - info.getUserWeaponCount()).toString());
								}
								else {
									holder.detailText.setText(new StringBuilder().append(
											info.getCount()).toString());
								}
								
								if (info.getUserWeaponCount() >= info
										.getCount()) {
									holder.detailText
											.setBackgroundColor(Color
													.parseColor("#FFFFCC00"));
								} else {

									holder.detailText
											.setBackgroundColor(Color.RED);
								}
							} else {
								holder.badge.setVisibility(View.INVISIBLE);
								holder.detailText
										.setVisibility(View.INVISIBLE);
							}
							

						}
					} else {
							holder.badge.setVisibility(View.INVISIBLE);
							holder.detailText.setVisibility(View.INVISIBLE);
							}
							} catch (Exception e) {
							}

			}

			try {
				// The bar is tagged with its job before setMasteryBar fills it.
				holder.progressBar.setTag(listItem);
				setMasteryBar(listItem, holder.progressBar);
			} catch (Exception e) {
				Log.e("JobListAdapter", "Progress Bar =" + e.getMessage());
			}
		} catch (Exception e) {
		}
		return vi;

	}

	public int getChildrenCount(int groupPosition) {
		return jobCategories.get(groupPosition).getJobsList().size();
	}

	public Object getGroup(int groupPosition) {
		return jobCategories.get(groupPosition);
	}

	public int getGroupCount() {
		return jobCategories.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// To check the view has already been Inflated .
		// If not we will inflate it else skip.

		JobCategory jobCategory = (JobCategory) getGroup(groupPosition);

		View vi = convertView;
		CardViewHolder holder;
		// Group rows cache their title, three stars and container in a CardViewHolder, so
		// inflation and lookups happen only for new rows.
		if (convertView == null) {
			holder = new CardViewHolder();
			vi = inflater.inflate(R.layout.job_catagory, null);
			holder.title = (TextView) vi.findViewById(R.id.heading);
			if (defaultTitleColors == null) {
				defaultTitleColors = holder.title.getTextColors();
			}
			holder.leftImage = (ImageView) vi.findViewById(R.id.imgStar1);
			holder.centerImage = (ImageView) vi.findViewById(R.id.imgStar2);
			holder.rightImage = (ImageView) vi.findViewById(R.id.imgStar3);
			holder.container = (RelativeLayout) vi.findViewById(R.id.rl_JobCategoryRow);
			vi.setTag(holder);
		} else {
			holder = (CardViewHolder) vi.getTag();
		}

		// A feature value of 1 selects the special background; any other value uses the normal
		// one.
		if (jobCategory.getFeature() == 1) {
			holder.container.setBackgroundResource(R.drawable.btn_jobcat_special);
		} else {
			holder.container.setBackgroundResource(R.drawable.btn_jobcat);
		}
		
		// Locked categories show a black Locked title instead of their name; unlocked ones get the
		// captured default colors back, undoing black left behind by recycling.
		if (jobCategory.isLocked()) {
			holder.title.setText("Locked");
			holder.title.setTextColor(Color.BLACK);
		} else {
			holder.title.setText(jobCategory.getName().trim());
			if (defaultTitleColors != null) {
				holder.title.setTextColor(defaultTitleColors);
			}
		}

		// Stars fill from left to right: 2 gives gold, gold, grey; 0 or less leaves all three
		// grey, and 3 or more makes all three gold.
		if (jobCategory.getStar() >= 1) {
			holder.leftImage.setBackgroundResource(R.drawable.cat_star_golden);
		} else {
			holder.leftImage.setBackgroundResource(R.drawable.cat_star_grey);
		}

		if (jobCategory.getStar() >= 2) {
			holder.centerImage.setBackgroundResource(R.drawable.cat_star_golden);
		} else {
			holder.centerImage.setBackgroundResource(R.drawable.cat_star_grey);
		}

		if (jobCategory.getStar() >= 3) {
			holder.rightImage.setBackgroundResource(R.drawable.cat_star_golden);
		} else {
			holder.rightImage.setBackgroundResource(R.drawable.cat_star_grey);
		}

	return vi;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Only a change of group updates the shared counter and the setting saved under gw2_userdata;
	 * expanding the current group again writes nothing.
	 */
	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		if(expandedGroup != groupPosition) {
			expandedGroup = groupPosition;

			AppUtils.levelCounter = groupPosition;
			UserData.setLastJobsGroupExpandedSettings(context,"gw2_userdata", groupPosition);
		}
	}

}
