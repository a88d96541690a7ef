/*
 * Collects a dealer's extra profile details (address, date of birth, second phone, state,
 * district, marital status and three checkboxes) and uploads a cropped profile picture. The state,
 * district and marital-status lists fill spinners whose first row is a prompt, so a selected
 * position p maps to list index p-1. Choosing a state starts a district fetch. Server replies
 * arrive in onResponse, which picks its handling by request code: 2009 for states, 2221 for
 * districts, 2218 for marital status and 2212 for registration. The image path runs from the
 * picker through onActivityResult and the crop screen to saveProfileAccount, which posts a
 * multipart request.
 */
package com.evsarix.winnerclub.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.evsarix.winnerclub.adapters.SpinnerAdapter;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.BaseVo;
import com.evsarix.winnerclub.models.Districtmodel;
import com.evsarix.winnerclub.models.Getmartialstatus;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.State;
import com.evsarix.winnerclub.models.VolleyMultipartRequest;
import com.evsarix.winnerclub.models.VolleySingleton;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.JsonUtils;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreDetails extends BaseActivity {

    private EditText et_dealership_add_2;

    private EditText et_dob;

    private EditText et_phonenumber_two;

    private CheckBox coolants;

    private CheckBox brakefluid;

    private CheckBox engineoilcheck;

    private Spinner spn_district;

    private Spinner spn_states;

    private Spinner spn_maritial_status;

    private EditText et_state_id;

    private EditText et_district;

    private EditText et_married;

    private Calendar myCalendar;

    /**
     * Opened on the cropped image URI in onActivityResult and closed there right after decoding;
     * being public and static, it is shared by every instance.
     */
    public static InputStream imageStream;
    /**
     * Scaled bitmap, with its longer side set to 500, that getByteData compresses to PNG when the
     * upload request builds its body.
     */
    private static Bitmap imagetobesend;
    public static String image;

    /**
     * -1 means nothing chosen yet; preparejson rejects any of these ids that is 0 or below.
     */
    private int stateId = -1;
    private int districtid = -1;
    private int maritialid = -1;

    public static String fpath;

    /**
     * Static dealer fields copied from the first stored dealer record, so values from an earlier
     * screen instance stay until they are overwritten.
     */
    private static String Address;
    private static int DealerID;
    private static String DealershipName;
    private static String PhoneNo;
    private static String DealerImageURL;
    private static String FName;
    private static String LName;
    private static String AadharNumber;
    private static int DealershipType;


    /**
     * Mirrors of the three checkboxes, set by their listeners and set again by takechekboxdetails
     * just before the JSON is prepared.
     */
    private static boolean coolant = false;
    private static boolean brakeoil = false;
    private static boolean engineoil = false;


    /**
     * Request code passed with the direct camera permission requests in checkpermission.
     */
    private static final int EXTERNAL_STORAGE_CAMERA_PERMISSION_CONSTANT = 100;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * Preference store read and written under the CAMERA key, so checkpermission can tell whether
     * the permission was asked before.
     */
    private SharedPreferences permissionStatuscamera;
    private boolean sentToSettings = false;

    /**
     * Keeps the picked URI while storage permission is requested, so onRequestPermissionsResult
     * can start cropping with it.
     */
    private Uri mCropImageUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_details);
        initviews();
        // A states list that is already loaded is reused; otherwise getStates starts a fetch whose
        // reply, under code 2009, builds the spinner in onResponse.
        if (states != null) {
            setStateSpinner();
        } else {
            getStates();
        }
        // Only the first dealer record is read; with no record, DealerID keeps its earlier static
        // value, which is 0 at first.
        dealerinfo = getRdealer();
        if (dealerinfo != null) {
            DealerID = dealerinfo.get(0).getDealerID();
            DealerImageURL = dealerinfo.get(0).getDealerImageURL();
            DealershipName = dealerinfo.get(0).getDealershipName();
            PhoneNo = dealerinfo.get(0).getPhoneNo();
        }

        try {
            // uid becomes the decimal text of DealerID, for example "0" when no dealer is known.
            uid = String.valueOf(DealerID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same cache-or-fetch rule as for states; a fetched list arrives under code 2218.
        if (martialstatus != null) {
            setmaritialstatusSpinner();
        } else {
            getMaritialstatus();
        }

    }

    /**
     * monthOfYear is zero-based, matching Calendar.MONTH, so it is stored without adjustment
     * before the label is refreshed.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };



    /**
     * Opens the picker preset to myCalendar, which holds today's date until a date has been
     * chosen.
     */
    public void getdob(View view) {
        new DatePickerDialog(MoreDetails.this, R.style.AlertDialogThemeback, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    public void initviews() {
        et_dealership_add_2 = (EditText) findViewById(R.id.et_corporate_name_address);
        spn_district = (Spinner) findViewById(R.id.spn_user_district);
        spn_states = (Spinner) findViewById(R.id.spn_states_more);
        et_dob = (EditText) findViewById(R.id.et_user_name_dob);
        spn_maritial_status = (Spinner) findViewById(R.id.spn_user_maritalstatus);
        et_phonenumber_two = (EditText) findViewById(R.id.et_user_phone_number_two);
        coolants = (CheckBox) findViewById(R.id.coolants);
        brakefluid = (CheckBox) findViewById(R.id.brakefluid);
        engineoilcheck = (CheckBox) findViewById(R.id.engineoil);
        myCalendar = Calendar.getInstance();
        ArrayList<String> arr = new ArrayList<>();
        // Placeholder row shown until a state's districts arrive and setDistrictSpinner replaces
        // this adapter.
        arr.add("Select State first then select District");
        SpinnerAdapter sadapter = new SpinnerAdapter(bContext, R.layout.item_spinner, arr);
        spn_district.setAdapter(sadapter);

        spn_maritial_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the prompt, so position 2 maps to martialstatus index 1; choosing the
                // prompt again keeps the earlier id.
                if (position > 0)
                    maritialid = martialstatus.get(position - 1).getMaritalStatusID();
                Slog.d("build id :-- " + maritialid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_states.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same p-1 mapping as above. getdistrict runs on every selection, the prompt row
                // included, and then receives the earlier id or -1.
                if (position > 0)
                    stateId = states.get(position - 1).getStateID();
                Slog.d("build id :-- " + stateId);
                getdistrict(stateId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0)
                    districtid = districts.get(position - 1).getDistrictID();
                Slog.d("build id :-- " + districtid);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        coolants.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the box itself rather than isChecked; both give the same value inside this
                // callback.
                if(coolants.isChecked()){
                    coolant = true;
                }else{
                    coolant = false;
                }
            }
        });

        brakefluid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(brakefluid.isChecked()){
                    brakeoil = true;
                }else{
                    brakeoil = false;
                }
            }
        });

        engineoilcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(engineoilcheck.isChecked()){
                    engineoil = true;
                }else{
                    engineoil = false;
                }
            }
        });


    }

    /**
     * Two-digit day and month with a four-digit year, for example 5 March 2001 gives 05-03-2001;
     * Locale.US keeps the digits ASCII.
     */
    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        et_dob.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Puts the prompt first and then the state names in list order, so spinner position p matches
     * states index p-1. Returns false if building the list fails, for example when states is null.
     */
    private boolean setStateSpinner() {
        try {
            ArrayList<String> arr = new ArrayList<>();
            arr.add("Select State");
            for (int i = 0; i < states.size(); i++) {
                arr.add(states.get(i).getStateName());
            }
            SpinnerAdapter sadapter = new SpinnerAdapter(bContext, R.layout.item_spinner, arr);
            spn_states.setAdapter(sadapter);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the rows the same way from districts; setting a new adapter moves the spinner back to
     * the prompt row.
     */
    private boolean setDistrictSpinner() {
        try {
            ArrayList<String> arr = new ArrayList<>();
            arr.add("Select District");
            for (int i = 0; i < districts.size(); i++) {
                arr.add(districts.get(i).getDistrictName());
            }
            SpinnerAdapter sadapter = new SpinnerAdapter(bContext, R.layout.item_spinner, arr);
            spn_district.setAdapter(sadapter);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same prompt-plus-names layout for marital statuses, keeping position p aligned with
     * martialstatus index p-1.
     */
    private boolean setmaritialstatusSpinner() {
        try {
            ArrayList<String> arr = new ArrayList<>();
            arr.add("Select Your Maritial Status");
            for (int i = 0; i < martialstatus.size(); i++) {
                arr.add(martialstatus.get(i).getMaritalStatusName());
            }
            SpinnerAdapter sadapter = new SpinnerAdapter(bContext, R.layout.item_spinner, arr);
            spn_maritial_status.setAdapter(sadapter);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Refreshes DealerID from the stored record first. A value of 0 keeps the picker closed;
     * otherwise the picker's result comes back to onActivityResult with the chooser request code.
     */
    public void click_Cam_signup_new(View view) {
        if (dealerinfo != null) {
            DealerID = dealerinfo.get(0).getDealerID();
        }
        if (DealerID == 0) {
            showToast("Please fill all details  before image uploading..");
        } else {
            CropImage.startPickImageActivity(MoreDetails.this);
            showToast("upload image");
        }

    }

    /**
     * An empty string from preparejson means a check failed and a toast was already shown, so
     * nothing is sent; otherwise the JSON is posted under code 2212.
     */
    public void done(View view) {
        showLogToast("signup clicked");
        String json = preparejson();
        if (json.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_For_User_Registration, json, 2212);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast and an empty
     * string; the address and DOB failures also call getGpsLoc. When every check passes, the JSON
     * comes from the first stored dealer record, with an empty image URL and the device token from
     * preferences. Returns empty if there is no record or anything throws.
     */
    public String preparejson() {
        try {
            // Syncs the checkbox flags before any check can return early.
            takechekboxdetails();
            if (AppUtils.isEmpty(et_dealership_add_2)) {
                showToast("Please Enter Address");
                getGpsLoc();
                return "";
            }
            if (AppUtils.isEmpty(et_dob)) {
                showToast("Please Enter DOB in  DD-MM-YYYY Format");
                getGpsLoc();
                return "";
            }

            if (AppUtils.isEmpty(et_phonenumber_two)) {
                showToast("Please Enter Phone number");
                return "";
            }

            // A test of 0 or below catches the unset value -1 as well as any zero id.
            if (stateId <= 0) {
                showToast("Select State");
                return "";
            }

            if (districtid <= 0) {
                showToast("Select District");
                return "";
            }

            if (maritialid <= 0) {
                showToast("Select Maritial Status");
                return "";
            }

            // Re-reads the stored dealer so the JSON uses the latest saved record, not the one
            // loaded in onCreate.
            dealerinfo = getRdealer();

            if (dealerinfo != null) {
                RegisterDealer rd = new RegisterDealer();
                rd.setDealerID(dealerinfo.get(0).getDealerID());
                rd.setDealershipName(dealerinfo.get(0).getDealershipName());
                rd.setPhoneNo(dealerinfo.get(0).getPhoneNo());
                rd.setDealerImageURL("");
                rd.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
                rd.setMiddleName(dealerinfo.get(0).getMiddleName());
                rd.setSurname(dealerinfo.get(0).getSurname());
                // Gson serialises the RegisterDealer fields set above into the request body.
                return new Gson().toJson(rd);
            }

            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies each checkbox's current state into its static flag, whether or not a listener has
     * already run.
     */
    public void takechekboxdetails(){
        if(coolants.isChecked()){
            coolant=true;
        }else{
            coolant=false;
        }

        if(brakefluid.isChecked()){
            brakeoil=true;
        }else{
            brakeoil=false;
        }

        if(engineoilcheck.isChecked()){
            engineoil=true;
        }else{
            engineoil=false;
        }

    }


    /**
     * Handles each reply by its request code; codes not listed here are ignored.
     */
    @Override
    protected void onResponse(int requestCode, String responseMsg, String result) {
        if (requestCode == 2001) {
            try {
                // The reply is parsed only to check that it is JSON; a parse failure skips the
                // login flag and shows "Unable to login".
                JSONObject json = new JSONObject(result);
                SharedPrefrenceHelper.setIsLogin(bContext, true);
                openHome();


            } catch (Exception e) {
                e.printStackTrace();
                Slog.e("exception in parsing");
                showToast("Unable to login");
            }
        } else if (requestCode == 2212) {
            try {
                // The reply is stored before parsing, so it is kept even if Gson then throws.
                SharedPrefrenceHelper.setLvo(bContext, new JSONObject().put("Dealer", new JSONArray(result)).toString());

                if (dealerinfo == null)
                    dealerinfo = new ArrayList<>();
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RegisterDealer>>() {
                }.getType();
                // The reply is read as a JSON array of dealers, and gotoHomescreennew runs only if
                // both parses succeed.
                dealerinfo = gson.fromJson(result.toString(), type);

                gotoHomescreennew();

            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        } else if (requestCode == 2009) {
            try {

                if (states == null)
                    states = new ArrayList<>();
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<State>>() {
                }.getType();
                // Replaces the states list with the reply and rebuilds the spinner, which keeps
                // position p matched to index p-1.
                states = gson.fromJson(result.toString(), type);

                setStateSpinner();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2218) {
            try {

                if (martialstatus == null)
                    martialstatus = new ArrayList<>();
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Getmartialstatus>>() {
                }.getType();
                // Replaces the list with the reply and rebuilds the marital-status spinner.
                martialstatus = gson.fromJson(result.toString(), type);

                setmaritialstatusSpinner();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2221) {
            try {

                if (districts == null)
                    districts = new ArrayList<>();
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Districtmodel>>() {
                }.getType();
                // Each state change replaces the districts list and rebuilds the district spinner.
                districts = gson.fromJson(result.toString(), type);

                setDistrictSpinner();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }




    /**
     * When CAMERA is not granted, it shows a rationale dialog if Android says one is due.
     * Otherwise it shows a dialog leading to the app settings if the preference says the
     * permission was asked before, or else requests it directly. In every not-granted case it then
     * stores true under the CAMERA key, so the next call can take the settings branch.
     */
    private void checkpermission() {
        if (ActivityCompat.checkSelfPermission(MoreDetails.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(MoreDetails.this, android.Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MoreDetails.this);
                builder.setTitle("Need Camera Permission");
                builder.setMessage("This app needs Camera permission.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(MoreDetails.this, new String[]{android.Manifest.permission.CAMERA}, EXTERNAL_STORAGE_CAMERA_PERMISSION_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else if (permissionStatuscamera.getBoolean(android.Manifest.permission.CAMERA, false)) {
                // Permission was asked before, so send the user to the app settings
                AlertDialog.Builder builder = new AlertDialog.Builder(MoreDetails.this);
                builder.setTitle("Need Camera Permission");
                builder.setMessage("This app needs Camera permission.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Marks that the user was sent to the system settings screen.
                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI tells the settings screen to open this app's details
                        // page.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        Toast.makeText(getBaseContext(), "Go to Permissions to Grant Camera Permission", Toast.LENGTH_LONG).show();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                //just request the permission
                ActivityCompat.requestPermissions(MoreDetails.this, new String[]{android.Manifest.permission.CAMERA}, EXTERNAL_STORAGE_CAMERA_PERMISSION_CONSTANT);
            }
            SharedPreferences.Editor editor = permissionStatuscamera.edit();
            editor.putBoolean(android.Manifest.permission.CAMERA, true);
            // commit writes synchronously, so the flag is stored before the method returns.
            editor.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If reading the picked URI needs storage permission, that permission is requested and the
        // crop screen opens once it is granted. Otherwise it goes to the crop screen
        // first.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Resolves the picker result to one URI, whether it came from a camera shot or a
            // gallery pick.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri;
                ActivityCompat.requestPermissions(MoreDetails.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
            } else {
                // no permissions required, start the crop image activity
                startCropImageActivity(imageUri);
            }
        }


        // For request code 203, getActivityResult reads the returned data. On RESULT_OK the image
        // is decoded, scaled and uploaded; on the crop error code, the error is shown in a toast.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    imageStream = getContentResolver().openInputStream(result.getUri());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
               // The decoded bitmap is scaled to a longer side of 500; for example, 2000x1000
               // becomes 500x250.
               imagetobesend = getResizedBitmap(BitmapFactory.decodeStream(imageStream), 500);
               try {
                   if (imageStream != null) {
                       imageStream.close();
                   }
               } catch (IOException e) {
                   e.printStackTrace();
               }
               // The upload starts only after the stream is closed and imagetobesend has been set.
               saveProfileAccount();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showToast("Cropping Failed" + result.getError());
            }
        }
    }


    /**
     * Resumes cropping with the saved URI only when the first grant result is PERMISSION_GRANTED;
     * an empty result array shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropImageActivity(mCropImageUri);
            } else {
                showToast("Storage permission is needed to pick the image");
            }
        }
    }

    /**
     * Sets the longer side to maxSize, keeps the aspect ratio and truncates the other side. For
     * 1200x800 the ratio is 1.5, giving 500x333; for 800x1200 it gives 333x500. A square image
     * takes the else branch and becomes 500x500, and images smaller than maxSize are scaled up.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Builds the upload URL by replacing <UID> with the first dealer's ID; with no dealer record
     * it only shows a toast. Volley then delivers the success or error callback below.
     */
    private void saveProfileAccount() {

        String reqId;
        dealerinfo = getRdealer();
        if (dealerinfo != null) {

            reqId = String.valueOf(dealerinfo.get(0).getDealerID());
        } else {
            reqId = null;
        }
        if (reqId == null) {
            showToast("Please fill all details  before image uploading..");
            return;
        }
        String url = Apis.URL_FOR_POSTING_IMAGE.replace("<UID>", reqId);

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {

                        // The success toast and setLvo run only after the status reads as success. A
                        // reply without "status" or "message" throws JSONException before either
                        // happens.
                        String resultResponse = new String(response.data);
                        // parse success output
                        Slog.d("request completed");
                        try {
                            JSONObject obj = new JSONObject(resultResponse);
                            // Reads "rs", "msg" and "data"; res_data is the value setLvo stores
                            // when the status matches.
                            int res_int = JsonUtils.getIntFromJSON(obj, "rs");
                            String res_msg = JsonUtils.getStringFromJSON(obj, "msg");
                            String res_data = JsonUtils.getStringFromJSON(obj, "data");

                            BaseVo vo = new BaseVo(res_int, res_msg, res_data);

                            if (vo != null) {
                                if (vo.getRs() == 0) {
                                    Gson gson = new Gson();
                                }
                            }

                            JSONObject jsonobject = new JSONObject(resultResponse);

                            String Status = jsonobject.getString("status");
                            String Message = jsonobject.getString("message");


                            // Success needs the "status" string to equal "2215" exactly, compared
                            // as text; any other status is logged and shown as unexpected.
                            if (Status.equals("2215")) {
                                SharedPrefrenceHelper.setLvo(bContext, res_data);
                                showToast("Image Uploaded Sucessfully !");
                                showToast("Messsage" + Message);
                                Log.i("Messsage", Message);

                            } else {
                                Log.i("Unexpected", Message);
                                showToast("Unexpected" + Message );
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String err_msg = "Unknown error";

                        NetworkResponse networkResponse = error.networkResponse;

                        // With no HTTP reply, only exact TimeoutError and NoConnectionError
                        // classes get their own text; subclasses stay "Unknown error". err_msg is
                        // logged and shown to the user.
                        if (networkResponse == null) {

                            if (error.getClass().equals(TimeoutError.class)) {
                                err_msg = "Request timeout";
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                                err_msg = "Failed to connect server";
                            }
                        } else {
                            // The error body is parsed as JSON. If it lacks status or message,
                            // err_msg stays "Unknown error". Only 404, 401, 400 and 500 change the
                            // text, and 404 leaves out the server's message.
                            String result = new String(networkResponse.data);
                            try {
                                JSONObject response = new JSONObject(result);
                                String status = response.getString("status");
                                String message = response.getString("message");

                                Log.e("Error Status", status);
                                Log.e("Error Message", message);

                                if (networkResponse.statusCode == 404) {
                                    err_msg = "Resource not found";
                                } else if (networkResponse.statusCode == 401) {
                                    err_msg = message + " Please login again";
                                } else if (networkResponse.statusCode == 400) {
                                    err_msg = message + " Check your inputs";
                                } else if (networkResponse.statusCode == 500) {
                                    err_msg = message + " Something is getting wrong";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        Log.i("Error", err_msg);
                        showToast(err_msg);
                        error.printStackTrace();
                    }
                }) {


            // Sends imagetobesend as part "cover", named dev.png with type image/png. The bitmap
            // is read when Volley builds the body.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                params.put("cover", new DataPart("dev.png", MoreDetails.getFileDataFromDrawable(this, imagetobesend), "image/png"));
                return params;
            }
        };

        VolleySingleton.getInstance(MoreDetails.this).addToRequestQueue(multipartRequest);
    }


    /**
     * Compresses the bitmap to PNG in memory; PNG is lossless, so the quality value 50 does not
     * change the output.
     */
    public static byte[] getFileDataFromDrawable(VolleyMultipartRequest context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Starts the crop screen with default options, and its result comes back to onActivityResult.
     */
    @SuppressLint("NewApi")
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .start(this);
    }


    public void clickSigninnewone(View view) {

    }

}
