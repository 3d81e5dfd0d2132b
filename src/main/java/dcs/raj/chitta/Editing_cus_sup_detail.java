/*
 * Lets the user correct the name and mobile number of an existing customer or supplier, and hands
 * the entry on to a delete screen. onCreate prefills the fields from intent extras and saves the
 * client key in clintkey. suggesstingName loads both the key-to-mobile map hmp and the name
 * suggestions, and runs before the listeners that use hmp. The suggestion, mobile-field and save
 * listeners each look up clientid by matching the mobile text against hmp, while the save and
 * delete actions use clintkey.
 */
package dcs.raj.chitta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Editing_cus_sup_detail extends AppCompatActivity {
    Button bt_up_cus,bt_up_del;
    AutoCompleteTextView auto_up_cusNam;
    EditText et_up_cusMob,et_up_email;
    TextView tv_up_cus;
    ArrayList <sugg_name_B> suggesting1_name;
    DBHandler handler;
    String databasename = "chitta1.db";
    int databaseversion = 1;
    /**
     * Maps client key to mobile number; each call to suggesstingName replaces it.
     */
    HashMap<Integer,String> hmp = new HashMap();
    String upName = "";
    String Upmobile = "";
    String Upemail = "";
    /**
     * Client type from the type extra. "C" in any case routes delete to the customer screen;
     * anything else, including the empty default, goes to the supplier screen.
     */
    String type1 = "";
    int clientid = 0;
    String edit_cus_sup_detail_name;
    String edit_cus_sup_detail_mobil;
    String edit_cus_sup_detail_email;
    /**
     * Static, so the value is shared by every instance of this activity.
     */
    private static String strname;
    private static String strmob;
    int clintkey;
    public String [] name2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editing_cus_sup_detail);
        bt_up_cus = (Button)findViewById(R.id.bt_up_cus);
        auto_up_cusNam = (AutoCompleteTextView)findViewById(R.id.auto_up_cusNam);
        et_up_cusMob = (EditText)findViewById(R.id.et_up_cusMob);
        tv_up_cus = (TextView)findViewById(R.id.tv_up_cus);
        bt_up_del = (Button)findViewById(R.id.bt_up_del);
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        // The mobile and id extras are read only when edit_name is present. edit_id must then be
        // an integer string, since Integer.parseInt throws NumberFormatException on null or
        // non-digits.
        if(getIntent().getStringExtra("edit_name") != null) {

            upName = getIntent().getStringExtra("edit_name");
            Upmobile = getIntent().getStringExtra("edit_mob");
            clientid = Integer.parseInt(getIntent().getStringExtra("edit_id"));
        }    if(getIntent().getStringExtra("type") != null) {
            type1 = getIntent().getStringExtra("type");
            Log.d("typeOfClient",type1);
        }
        if(getIntent().getStringExtra("edit_email") != null) {

           Upemail = getIntent().getStringExtra("edit_email");

        }

        // Copied once here, so later changes to clientid by the listeners do not alter the key
        // used for update and delete.
        clintkey = clientid;

        Log.d("ed_nameMob",upName+", "+Upmobile+", "+Upemail+", "+clientid);

        auto_up_cusNam.setText(upName);
        et_up_cusMob.setText(Upmobile);
        // Runs before the listeners are attached, so hmp and the adapter are filled by the time
        // any of them can fire.
        suggesstingName();
        auto_up_cusNam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Split the selected suggestion into name and mobile number
                String name = auto_up_cusNam.getText().toString();
                Log.d("Getting current name", name);
                // A suggestion holds both name and number. For "Abc-9876543210", this line yields
                // "Abc" and the next yields "9876543210". Digits inside a name are removed as well.
                strname = name.replaceAll("[+()0-9]","").replaceAll("-$","");
                Log.d("strname",strname);
                strmob = name.replaceAll("[^+0-9]","");
                Log.d("strmob",strmob);
                auto_up_cusNam.setText(strname);
                et_up_cusMob.setText(strmob);
                // Finds the key whose stored mobile equals the extracted number. If several keys
                // share it, the last one visited wins; with no match, clientid keeps its prior
                // value.
                for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                    int clientpk = ent.getKey();
                    String client_mob = ent.getValue();
                    if(et_up_cusMob.getText().toString().equals(client_mob)){
                        clientid = clientpk;
                        Log.d("Now Got",String.valueOf(clientid));
                    }

                }
            }
        });

        et_up_cusMob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts 7 to 20 characters. For example, "12345" (5) shows the error toast,
                // while a 10-digit number goes on to the name lookup.
                if(et_up_cusMob.getText().toString().length() > 6 && et_up_cusMob.getText().toString().length() < 21) {
                    strname = handler.getCusName(et_up_cusMob.getText().toString());
                    // A non-empty name from the database replaces the name field; an empty result
                    // leaves whatever was typed.
                    if (!strname.equalsIgnoreCase("")){
                        auto_up_cusNam.setText(strname);
                    }
                    else if(strname.equalsIgnoreCase("")){
                }

                for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                    int clientpk = ent.getKey();
                    // strmob is reused as the loop variable, so after the loop it holds the last
                    // mobile visited, not the field's text.
                    strmob = ent.getValue();
                    if (et_up_cusMob.getText().toString().equals(strmob)) {
                        clientid = clientpk;
                        Log.d("Now Got", String.valueOf(clientid));
                    }
                }
            }
                else{
                    Toast.makeText(getApplication(),"Enter Correct Mobile No",Toast.LENGTH_LONG).show();
                }
            }
        });
        bt_up_cus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                    int clientpk = ent.getKey();
                    String client_mob = ent.getValue();
                    if(et_up_cusMob.getText().toString().equals(client_mob)){
                        clientid = clientpk;
                        Log.d("Now Got",String.valueOf(clientid));
                    }
                }
                // Both fields must be non-blank after trimming. The name is checked first, so with
                // both empty only the name message appears.
                if(!auto_up_cusNam.getText().toString().trim().equalsIgnoreCase("")) {
                    if(!et_up_cusMob.getText().toString().trim().equalsIgnoreCase("")) {
                            edit_cus_sup_detail_name = auto_up_cusNam.getText().toString();
                            edit_cus_sup_detail_mobil = et_up_cusMob.getText().toString();

                    Log.d("ed_nameMob",upName+", "+Upmobile+", "+Upemail+", "+clientid);
                    // Writes against clintkey, the key from the incoming intent, not the clientid
                    // found by the lookup above.
                    handler.update_cus_sup(clintkey,edit_cus_sup_detail_name, edit_cus_sup_detail_mobil);

                    LayoutInflater layoutInflater = getLayoutInflater();

                    View layoutt = layoutInflater.inflate(R.layout.toast12,(ViewGroup)findViewById(R.id.toast_layout));
                    TextView textView = (TextView)layoutt.findViewById(R.id.toast_txt);
                    ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);
                    textView.setText("Successfully Updated!");
                    imageView.setImageResource(R.drawable.toast_bill_cus);

                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layoutt);
                    toast.show();
                    // Clearing the fields and reloading the suggestions makes the list show the
                    // updated name and number.
                    auto_up_cusNam.setText("");
                    et_up_cusMob.setText("");
                    suggesstingName();
                }
                else{
                        Toast.makeText(getApplication(), "Please Enter the Contact No.", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(getApplication(), "Please Enter the Name", Toast.LENGTH_LONG).show();
                }
            }
        });
        bt_up_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_cus_sup_detail_name = auto_up_cusNam.getText().toString();
                edit_cus_sup_detail_mobil = et_up_cusMob.getText().toString();
                // equalsIgnoreCase makes "c" match too. Both targets get the same extras:
                // getreselect set to "fromUp", the current field text and clintkey.
                if(type1.equalsIgnoreCase("C")) {
                    Intent il = new Intent(Editing_cus_sup_detail.this, UpdateCustomer.class);
                    il.putExtra("getreselect","fromUp");
                    il.putExtra("nameFrmEdit",edit_cus_sup_detail_name);
                    il.putExtra("mobFrmEdit",edit_cus_sup_detail_mobil);
                    il.putExtra("idFrmEdit",clintkey);
                    startActivity(il);
                }else{
                    Intent il = new Intent(Editing_cus_sup_detail.this, UpdateSupplier.class);
                    il.putExtra("getreselect","fromUp");
                    il.putExtra("nameFrmEdit",edit_cus_sup_detail_name);
                    il.putExtra("mobFrmEdit",edit_cus_sup_detail_mobil);
                    il.putExtra("idFrmEdit",clintkey);
                    startActivity(il);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onRestart(){
        super.onRestart();
        // Relaunching with the same intent reruns onCreate, so the fields are prefilled again from
        // the original extras and the suggestions reloaded.
        finish();
        startActivity(getIntent());
    }
    public void suggesstingName(){
        // The old map is cleared before hmp is replaced by the fresh result of getClientInfo.
        hmp.clear();
        hmp = handler.getClientInfo();
        if (suggesting1_name != null && !suggesting1_name.isEmpty())
            suggesting1_name.clear();
        suggesting1_name = handler.SuggestBothName();
        name2 = new String[suggesting1_name.size()];
        for (int i =0; i < suggesting1_name.size(); i++) {
            // Each suggestion is the String.valueOf of a sugg_name_B; the item-click handler
            // splits this text into name and number.
            name2[i] = String.valueOf(suggesting1_name.get(i));
            Log.d("Suggesting name", name2[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, name2);
        // A threshold of 1 shows suggestions after the first typed character.
        auto_up_cusNam.setThreshold(1);
        auto_up_cusNam.setAdapter(adapter);
    }
}
