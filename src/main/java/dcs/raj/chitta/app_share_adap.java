/*
 * Adapter that shows one row per app, with its icon and name, from a list of app_share_b. Tapping
 * the icon opens the app through its launch intent. Tapping the name sends a fixed line of plain
 * text to that app through ACTION_SEND. Both use the row's package name.
 */
package dcs.raj.chitta;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class app_share_adap extends BaseAdapter {
	ArrayList<app_share_b> ls;
	Context ctx;
	TextView appNames;
	ImageView imageView;
	String pnameAdap;
	public app_share_adap(ArrayList<app_share_b> ls, int layoutId, Context ctx) {
		super();
		// The caller's list is kept, not copied, so changes to it show after notifyDataSetChanged.
		this.ls = ls;
		this.ctx = ctx;

	}

	@Override
	public int getCount() {
		return ls.size();
	}

	@Override
	public Object getItem(int position) {
		return ls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A recycled row is reused; its views and listeners are set again below for the new
		// position.
		if(convertView==null){
			LayoutInflater inflater=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// connection with xml file
			convertView =inflater.inflate(R.layout.applisting,null);
		}

		// view find
		appNames=(TextView)convertView.findViewById(R.id.appNames);
		imageView=(ImageView)convertView.findViewById(R.id.imageView);
		// icon set on imageView
		imageView.setImageDrawable(ls.get(position).getIcons());
		appNames.setText(ls.get(position).getAppname(position));
		pnameAdap=ls.get(position).getPname(position);
		// click listener to launch the app
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent LunchApp=ctx.getPackageManager().getLaunchIntentForPackage(ls.get(position).getPname(position));
				// An app with no launcher activity (a share target only) has no launch intent.
				if (LunchApp != null) {
					// The context may not be an Activity, and starting an activity from any other
					// context needs FLAG_ACTIVITY_NEW_TASK.
					LunchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ctx.startActivity(LunchApp);
				}
				Log.d("printingClickedPack","");
			}
		});
		// click listener for text, shares through the app
		appNames.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent ShareIntent = new Intent(Intent.ACTION_SEND);
				ShareIntent.setType("text/plain");
				// Limits the share to this one package; if it has no activity for text/plain
				// sends, startActivity throws and the toast below is shown.
				ShareIntent.setPackage(ls.get(position).getPname(position));
				ShareIntent.putExtra(Intent.EXTRA_TEXT, "The text you wanted to share").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					ctx.startActivity(ShareIntent);

				}
				catch(ActivityNotFoundException ex) {
					Toast.makeText(ctx.getApplicationContext(),
							"app not installed"
							, Toast.LENGTH_SHORT).show();
				}
			}
		});
		return convertView ;
	}

}
