/*
 * Lists apps that can receive a plain-text share. The package manager is queried with a text/plain
 * ACTION_SEND intent. Each kept activity becomes an app_share_b with its label, package name and
 * icon, and app_share_adap shows these in the list. Tapping a row does nothing.
 */
package dcs.raj.chitta;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AppShare extends AppCompatActivity {
    ListView appList;
    Drawable icons1;
    String pname, appname1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_share);
        appList = (ListView) findViewById(R.id.appList);
        getPackages();

        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    ArrayList<app_share_b> getPackages() {
        ArrayList<app_share_b> apps = getShareActivities(false);
        app_share_adap adapter = new app_share_adap(apps, R.layout.applisting, getApplicationContext());
        appList.setAdapter(adapter);
        return apps;
    }

    /**
     * With getSysPackages false, as getPackages passes, an activity is kept only when activityInfo
     * is non-null. The constructor gets this activity's own fields; appname, pname and icons are
     * then set from the resolved activity.
     */
    public ArrayList<app_share_b> getShareActivities(boolean getSysPackages) {
        ArrayList<app_share_b> res = new ArrayList<app_share_b>();
        List<ResolveInfo> activities = getPackageManager().queryIntentActivities(getShareIntent(), 0);
        for (int i = 0; i < activities.size(); i++) {
            ResolveInfo p = activities.get(i);
            Log.d("gettingPname", p.toString());
            if ((getSysPackages) || (p.activityInfo != null)) {
                app_share_b newInfo = new app_share_b(appname1, icons1, pname);
                newInfo.appname = p.activityInfo.loadLabel(getPackageManager()).toString();
                newInfo.pname = p.activityInfo.packageName;
                newInfo.icons = p.activityInfo.loadIcon(getPackageManager());
                res.add(newInfo);
            }
        }
        return res;
    }

    private Intent getShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        return intent;
    }

}
