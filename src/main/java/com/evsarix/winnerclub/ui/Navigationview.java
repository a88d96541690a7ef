/*
 * Shows a dealer's account screen: the dealer's and distributor's details, links to other screens,
 * and a profile picture the dealer can replace. On each resume, getdealerinfo builds a JSON body
 * from the first stored dealer and posts it with request code 2227; onResponse then parses the
 * reply and fills the labels and the picture. The photo path runs clickCamhome, the picker result
 * in onActivityResult, an optional storage-permission round trip, the crop screen, then
 * getResizedBitmap and the multipart upload in saveProfileAccount. If the upload fails,
 * imagedownloading reloads the server picture. The dealer lists come from BaseActivity, and the
 * static imagetobesend carries the cropped bitmap from onActivityResult to the upload body.
 */
package com.evsarix.winnerclub.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.BaseVo;
import com.evsarix.winnerclub.models.Dealercreditdetails;
import com.evsarix.winnerclub.models.GetDealersInfoModel;
import com.evsarix.winnerclub.models.Getdealerpoints;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.VolleyMultipartRequest;
import com.evsarix.winnerclub.models.VolleySingleton;
import com.evsarix.winnerclub.ui.order.LanguageActivity;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.CommonUtill;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Navigationview extends BaseActivity {

    /**
     * Request code for the camera permission prompt. onRequestPermissionsResult does not act on
     * it; it only reaches super.
     */
    private static final int EXTERNAL_STORAGE_CAMERA_PERMISSION_CONSTANT = 106;
    private static final int REQUEST_PERMISSION_SETTING = 105;
    private TextView Dealername, Dealerphone,Dealerpaytm,distributerAddress,distributerPhone,distributerName;
    private ImageView iv_dp;
    private Button imageViewstatementledger;
    public static String fpath, image;
    private String new_path;
    private SharedPreferences permissionStatuscamera;
    private boolean sentToSettings = false;
    /**
     * Holds the stream opened for the latest crop result. It is closed right after decoding, so it
     * is not usable afterwards.
     */
    public static InputStream imageStream;
    /**
     * The resized, cropped bitmap. It is set before saveProfileAccount runs and read by
     * getByteData when the request body is built.
     */
    private static Bitmap imagetobesend;
    /**
     * Image picked while storage permission is pending. onRequestPermissionsResult uses it to
     * resume cropping once the permission is granted.
     */
    private Uri mCropImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationview);
        iv_dp = findViewById(R.id.backdrop);

        Dealername = findViewById(R.id.nameofdealer);
        Dealerphone = findViewById(R.id.phonenumber);
        Dealerpaytm = findViewById(R.id.paytmnumber);
        distributerAddress = findViewById(R.id.distributerAddress);
        distributerPhone = findViewById(R.id.distributerPhone);
        distributerName = findViewById(R.id.distributerName);

        imageViewstatementledger = findViewById(R.id.imageViewstatementledger);

        // Private preferences file whose CAMERA flag records that the camera permission has been
        // requested before. checkpermission reads and sets it.
        permissionStatuscamera = getSharedPreferences("permissionStatuscamera", MODE_PRIVATE);

        dealerinfo = getRdealer();

        // The ledger button is shown only when the first stored dealer is a direct dealer. With no
        // stored dealer, the layout's own visibility stays.
        if (dealerinfo != null) {
            if (dealerinfo.get(0).isDirectDealer()) {
                imageViewstatementledger.setVisibility(View.VISIBLE);
            } else {
                imageViewstatementledger.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.orderHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoorderhistory();
            }
        });

        findViewById(R.id.language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Navigationview.this, LanguageActivity.class));
                // This screen is finished, so the back button from the language screen does not
                // return here.
                finish();
            }
        });

    }

    /**
     * Methods taking a View match the click-handler signature, and none of them read the View.
     */
    public void gotoaboutus(View view) {
        gotoDashboard("http://www.company.example/", bContext.getResources().getString(R.string.aboutusact));
    }

    public void gotofeedback(View view) {
        gotofeedback();
    }


    public void gotopricelist(View view) {
        CommonUtill.print("PriceListURL ==" + PriceListURL);

        // A null or blank price list URL makes this a no-op. Otherwise the file URL is wrapped in
        // an online document viewer URL and opened in the dashboard view.
        if (PriceListURL == null || PriceListURL.trim().isEmpty()) {
            return;
        } else {
            gotoDashboard("https://docs.google.com/viewer?url=" + PriceListURL, bContext.getResources().getString(R.string.pricelist));
        }

    }

    public void gotocontactus(View view) {
        gotoContact();
    }

    public void getstatementpayu(View view) {
        gotopayudealerstatement();
    }

    public void gotologout(View view) {
        // Finishing after logout removes this screen from the back stack.
        logout();
        finish();
    }

    public void editprofile(View view) {
        gotoSignup();
    }

   @Override
    protected void onResume() {
        super.onResume();
        CommonUtill.setLanguage(this);
        try {
            // The handler is created on the main thread here, so the fetch runs on the main thread
            // 100 ms later. Because this happens on every resume, details changed on another
            // screen show up when the user returns.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    getdealerinfo();
                    hideProgress();
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   // --------------- API FOR GET DEALER Complete INFO----------

    public void getdealerinfo() {
        showLogToast("redeem clicked");
        String data = preparejsondealerinfo();
        // preparejsondealerinfo returns an empty string when no dealer is stored, and then no
        // request is sent.
        if (data.length() <= 0) {
            return;
        }
        volleyBodyHit(Apis.URL_FOR_GET_DEALER_INFO, data, 2227);
    }
    // Data would be sent to server
    public String preparejsondealerinfo() {
        // Copies only identity fields of the first stored dealer into a fresh object and adds the
        // device token from preferences as the device ID. Fields not set here keep their defaults
        // in the JSON.
        dealerinfo = getRdealer();
        if (dealerinfo != null) {
            RegisterDealer registerdealer = new RegisterDealer();
            registerdealer.setDealerID(dealerinfo.get(0).getDealerID());
            registerdealer.setDealershipName(dealerinfo.get(0).getDealershipName());
            registerdealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
            registerdealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
            registerdealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
            registerdealer.setName(dealerinfo.get(0).getName());
            registerdealer.setPinCode(dealerinfo.get(0).getPinCode());
            registerdealer.setMiddleName(dealerinfo.get(0).getMiddleName());
            registerdealer.setSurname(dealerinfo.get(0).getSurname());
            Gson gson = new Gson();
            String json = gson.toJson(registerdealer);
            return json;
        } else {
            return "";
        }
    }

    @Override
    protected void onResponse(int requestCode, String tag, String response) {
        // Each branch handles one request code, and each catches its own exceptions and only logs
        // them, so a bad reply leaves the screen as it was. For 2001, the JSONObject is built
        // before the login flag is set, so a reply that is not JSON shows "Unable to login" and
        // the flag stays unchanged.
        if (requestCode == 2001) {
            try {
                JSONObject responseObject = new JSONObject(response);
                SharedPrefrenceHelper.setIsLogin(bContext, true);
                openHome();
            } catch (Exception e) {
                e.printStackTrace();
                Slog.e("exception in parsing");
                showToast("Unable to login");
            }
        }

        else if (requestCode == 2216) {
            try {

                if (dealerpointsinfo == null) {
                    dealerpointsinfo = new ArrayList<Getdealerpoints>();
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<Getdealerpoints>>() {
                }.getType();

                // The list created just above is replaced by the parsed one.
                dealerpointsinfo = gson.fromJson(response.toString(), listType);
                // Stores the first entry's remaining points as text. An empty array makes get(0)
                // throw, the catch logs it, and the stored value stays as before.
                SharedPrefrenceHelper.setUpass(bContext, String.valueOf(dealerpointsinfo.get(0).getRemainingPoints()));
            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }
        else if (requestCode == 2257) {
            try {

                if (creditdetails == null) {
                    creditdetails = new ArrayList<Dealercreditdetails>();
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<Dealercreditdetails>>() {
                }.getType();

                creditdetails = gson.fromJson(response.toString(), listType);
            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }
        else if (requestCode == 2220) {
            try {
                showToast("Redeemed dealer points sucessfully ");

            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }
        else if (requestCode == 2214) {
            try {

                // The raw reply is saved before parsing, so it is kept even if parsing then fails.
                SharedPrefrenceHelper.setLvo(bContext, response);
                if (dealerinfo == null) {
                    dealerinfo = new ArrayList<RegisterDealer>();
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<RegisterDealer>>() {
                }.getType();

                dealerinfo = gson.fromJson(response.toString(), listType);
            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }
        else if (requestCode == 2227) {
            try {

                // The raw reply is saved before parsing. The list parsed on the next lines is then
                // replaced by getRdealerinfocomplete(), and the path and labels below come from
                // that list.
                SharedPrefrenceHelper.setUNAME(bContext, response);
                if (dealercompleteinfo == null) {
                    dealercompleteinfo = new ArrayList<GetDealersInfoModel>();
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<GetDealersInfoModel>>() {
                }.getType();

                dealercompleteinfo = gson.fromJson(response.toString(), listType);
                dealercompleteinfo = getRdealerinfocomplete();
                if (dealercompleteinfo != null) {
                    new_path = dealercompleteinfo.get(0).getDealerImageURL();
                }

                // Nothing is shown when the name is missing, and a missing middle name or surname
                // is left out of the full name. Other values go through String.valueOf.
                if (dealercompleteinfo.get(0).getName() != null && !(String.valueOf(dealercompleteinfo.get(0).getName()).isEmpty()) && !String.valueOf(dealercompleteinfo.get(0).getName()).equals("null")) {
                    // Worked example: name "N", middle name null and surname "S" give "N S", while
                    // a non-null middle name "M" gives "N M S".
                    Dealername.setText(String.valueOf(dealercompleteinfo.get(0).getName() + (dealercompleteinfo.get(0).getMiddleName() != null ? " " + dealercompleteinfo.get(0).getMiddleName() : "") + (dealercompleteinfo.get(0).getSurname() != null ? " " + dealercompleteinfo.get(0).getSurname() : "")));
                    Dealerpaytm.setText(String.valueOf(dealercompleteinfo.get(0).getPaytmNo()));
                    Dealerphone.setText(String.valueOf(dealercompleteinfo.get(0).getPhoneNo()));
                    distributerName.setText(String.valueOf(dealercompleteinfo.get(0).getDistributorName()));
                    distributerPhone.setText(String.valueOf(dealercompleteinfo.get(0).getDistributorPhoneNo()));
                    distributerAddress.setText(String.valueOf(dealercompleteinfo.get(0).getDistributorAddress()));
                    // Loads the dealer's relative image path under the media host. If the load
                    // fails, the app logo is shown.
                    Glide.with(this)
                            .load("https://media.company.example" + dealercompleteinfo.get(0).getDealerImageURL())
                            .error(R.drawable.app_logo)
                            .into(iv_dp);
                }
            } catch (Exception e) {
                Slog.e("exception in assets -====---  " + e.getMessage());
                e.printStackTrace();
            }
        }

    }

    public void clickCamhome(View view) {
        // The picker is launched first and the camera permission is checked right after, without
        // waiting for the picker. The picked image comes back through onActivityResult.
        CropImage.startPickImageActivity(this);
        checkpermission();
    }

    public void logoutnew(View view) {
        finish();
    }

    public void imagedownloading() {
        dealerinfo = getRdealer();
        if (dealerinfo != null) {
            // A missing, empty or "null" image path becomes a single space, which is then put into
            // the URL template.
            if (String.valueOf(dealerinfo.get(0).getDealerImageURL()) != null && !(String.valueOf(dealerinfo.get(0).getDealerImageURL()).isEmpty()) && !String.valueOf(dealerinfo.get(0).getDealerImageURL()).equals("null")) {

                new_path = dealerinfo.get(0).getDealerImageURL();
            } else {
                new_path = " ";
            }

        }
        // Replaces the "<UID>" placeholder with the image path and shows the result, falling back
        // to the default user picture. Also called after a failed upload to put back the server
        // picture in place of the local preview.
        String postUrl = Apis.URL_FOR_IMAGE_DOWNLOADING.replace("<UID>", new_path);
        AppUtils.setImageUrl(iv_dp, postUrl, R.drawable.def_user);
    }

    private void checkpermission() {

        // Nothing happens when the permission is already granted. Otherwise one of three branches
        // runs: first ask, rationale dialog, or redirect to settings.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Traced calls: on the first request the rationale is false and the flag is false, so
            // the permission is requested directly. After one denial the rationale is true, so the
            // explaining dialog appears. After "don't ask again" the rationale is false but the
            // flag is true, so the dialog sends the user to the app's settings page.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Camera Permission");
                builder.setMessage("This app needs Camera permission.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(Navigationview.this,
                                new String[]{Manifest.permission.CAMERA},
                                EXTERNAL_STORAGE_CAMERA_PERMISSION_CONSTANT);

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else if (permissionStatuscamera.getBoolean(Manifest.permission.CAMERA, false)) {
                //Previously Permission Request was cancelled with 'Dont Ask Again',
                // Redirect to Settings after showing Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Camera Permission");
                builder.setMessage("This app needs Camera permission.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        EXTERNAL_STORAGE_CAMERA_PERMISSION_CONSTANT);
            }

            // Set after every branch while the permission is missing, so the flag means "asked
            // before". commit writes synchronously before the method returns.
            SharedPreferences.Editor editor = permissionStatuscamera.edit();
            editor.putBoolean(Manifest.permission.CAMERA, true);
            editor.commit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picker result. If reading the URI needs storage permission, that permission is
        // requested and the image goes to the crop screen once it is granted. Any other picked
        // image goes to the crop screen.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
            } else {
                startCropImageActivity(imageUri);
            }
        }

        // The crop screen's result comes back here. On success the image is decoded, scaled to at
        // most 300 px, shown at once as a preview, and uploaded.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    imageStream = getContentResolver().openInputStream(result.getUri());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The stream is closed after decoding because the bitmap no longer needs it.
                Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                try {
                    if (imageStream != null) {
                        imageStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imagetobesend = getResizedBitmap(selectedImage, 300);
                iv_dp.setImageBitmap(imagetobesend);
                saveProfileAccount();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showToast("Cropping Failed" + result.getError());

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues to cropping only when the storage request for a picked image was granted and a
        // URI was saved. Every other result is only passed to super.
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE && mCropImageUri != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        }
    }

    public Bitmap getResizedBitmap(Bitmap bm, int newHeight) {

        // Fits the longer side to newHeight and keeps the aspect ratio, truncating the other side.
        // For example, 1200x800 (ratio 1.5) becomes 300x200, 600x900 (ratio 0.67) becomes 200x300,
        // and a square takes the else branch and becomes 300x300.
        float ratio = (float) bm.getWidth() / (float) bm.getHeight();

        int width, height;

        if (ratio > 1) {
            width = newHeight;
            height = (int) (newHeight / ratio);
        } else {
            width = (int) (newHeight * ratio);
            height = newHeight;
        }


        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                bm, width, height, true);
        return resizedBitmap;
    }

    /**
     * Uploads the static imagetobesend for the first stored dealer's ID. With no stored dealer,
     * nothing is uploaded.
     */
    private void saveProfileAccount() {

        dealerinfo = getRdealer();
        String dealerID = null;
        if (dealerinfo != null) {
            dealerID = String.valueOf(dealerinfo.get(0).getDealerID());
        }

        if (dealerID == null) {
            showToast("Unable to upload picture");
            return;
        }

        // The dealer ID goes into the "<UID>" placeholder of the upload URL.
        String postUrl = Apis.URL_FOR_POSTING_IMAGE.replace("<UID>", dealerID);

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, postUrl,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is parsed twice: once into a BaseVo from rs, msg and data, and
                        // again for the status and message keys. A missing key or a body that is
                        // not JSON throws JSONException, which is caught and logged, and no toast
                        // is shown.
                        String resultResponse = new String(response.data);
                        Slog.d("request completed");
                        try {
                            JSONObject obj = new JSONObject(resultResponse);
                            int rs = JsonUtils.getIntFromJSON(obj, "rs");
                            String msg = JsonUtils.getStringFromJSON(obj, "msg");
                            String data = JsonUtils.getStringFromJSON(obj, "data");
                            BaseVo vo = new BaseVo(rs, msg, data);
                            if (vo != null) {
                                if (vo.getRs() == 0) {
                                    Gson gson = new Gson();

                                }
                            }

                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");

                            // getString turns a numeric status into text, so
                            // {"status":2215,"message":"ok"} matches and shows the message. Any
                            // other status shows it with the "Unexpected" prefix.
                            if (status.equals(String.valueOf(2215))) {
                                showToast("Messsage"+message);
                                Log.i("Messsage", message);
                            } else {
                                Log.i("Unexpected", message);
                                showToast("Unexpected"+message);
                             }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMessage = "Unknown error";
                NetworkResponse networkResponse = error.networkResponse;
                // Without a response, only the exact TimeoutError and NoConnectionError classes
                // get their own text, since getClass().equals does not match subclasses.
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    String result = new String(networkResponse.data);
                    try {
                        JSONObject response = new JSONObject(result);
                        // If either key is missing, the JSONException skips the status-code
                        // mapping below and the text stays "Unknown error".
                        String status = response.getString("status");
                        String message = response.getString("message");

                        Log.e("Error Status", status);
                        Log.e("Error Message", message);

                        // Only 404, 401, 400 and 500 change the text. Other codes, or a body that
                        // is not JSON, keep "Unknown error". The text is logged and shown to the
                        // user.
                        if (networkResponse.statusCode == 404) {
                            errorMessage = "Resource not found";
                        } else if (networkResponse.statusCode == 401) {
                            errorMessage = message + " Please login again";
                        } else if (networkResponse.statusCode == 400) {
                            errorMessage = message + " Check your inputs";
                        } else if (networkResponse.statusCode == 500) {
                            errorMessage = message + " Something is getting wrong";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("Error", errorMessage);
                error.printStackTrace();
                showToast(errorMessage);
                // Reloads the server picture, because the failed upload left the local preview
                // showing.
                imagedownloading();
            }
        }) {

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // Sends a single part named "cover" with file name "dev.png" as image/png. The
                // bytes come from imagetobesend at the moment the body is built.
                params.put("cover", new DataPart("dev.png", getFileDataFromDrawable(this, imagetobesend), "image/png"));
                return params;
            }
        };

        // The request goes on the shared queue from the singleton. Both listeners run when it
        // finishes, so the screen may already be gone by then.
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }
    public static byte[] getFileDataFromDrawable(VolleyMultipartRequest context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Encodes the bitmap as PNG into memory. PNG is lossless, so the quality value of 50 has
        // no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    private void startCropImageActivity(Uri imageUri) {

        // Opens the crop screen for the given image. Its result comes back to onActivityResult
        // with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri).start(this);
    }

}
