package com.welvemex.social;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.zenbetra.social.been.RegistrationModel;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.razorpay.PaymentResultListener;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.JSONValue;

public class TicketingActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener {
    public static int flag = 0;
    private int a;
    private ActivityIndicator activityIndicator;
    private ArrayAdapter<String> adapter;
    private ArrayList<String> addressLabel;
    private int addressLabelCount;
    private android.widget.Button btnSubmitForm;
    private Context context;
    private GeneralHelper generalHelper;
    private LinearLayout linearFormQuantity;
    private LinearLayout linearRegister;
    public RadioGroup[] radioGroup;
    private int teamLabelCount;
    private List<TextInputLayout> textInputLayout;
    private Typeface typeFace;
    private String errorMsg = "This field is required.";
    private int defaultFieldsSize = 0;
    private String LABEL = "label";
    private String ANS = "ans";
    private String REQUIRED = "required";
    private String FIELD_TYPE = "field_type";
    private String FIELD_OPTION = "field_options";
    private String SIZE = "size";
    private String DESCRIPTION = "description";
    private String LABEL_OPTION_CB = "label";
    private String LABEL_OPTION_RADIO = "label";
    private String LABEL_OPTION_Team = "label";
    private String LABEL_OPTION_Dropdown = "label";
    private String DEFAULT_FIELDS = "default";
    private String FIRSTNAME = "firstName";
    private String LASTNAME = "lastName";
    private String GENDER = "gender";
    private String DOB = "dob";
    private String ABOUTME = "aboutMe";
    private String DESIGNATION = "designation";
    private String INDUSTRY = "industry";
    private String COUNTRY = "country";
    private String CITY = "city";
    private String ORGANIZATION = "organization";
    private String INTERESTS = "interest";
    private String TEXT = "text";
    private String PARAGRAPH = "paragraph";
    private String CHECKBOXES = "checkboxes";
    private String RADIO = "radio";
    private String DATE = "date";
    private String DROPDOWN = "dropdown";
    private String TIME = "time";
    private String NUMBER = "number";
    private String WEBSITE = "website";
    private String EMAIL = "emailId";
    private String TEAM = "Team";
    private String ADDRESS = "address";
    private String FORMDESCRIPTION = "formDescription";
    private String CID = "cid";
    private String labelCheckBox = "";
    private String labelRadio = "";
    private String dateData = "";
    private String interestSelected = "";
    private String radioDefaultSelected = "";

    int radioLabelCountA=0,radioLabelCountT=0,radioLabelCountN=0,radioLabelCountA2=0,radioLabelCountT2=0,radioLabelCountN2=0;
    int checkBoxLabelCountA=0,checkBoxLabelCountT=0,checkBoxLabelCountN=0,checkBoxLabelCountA2=0,checkBoxLabelCountT2=0,checkBoxLabelCountN2=0;
    int dropDownLabelCountA=0,dropDownLabelCountT=0,dropDownLabelCountN=0,dropDownLabelCountA2=0,dropDownLabelCountT2=0,dropDownLabelCountN2=0;

    private long dobTimeMillies = 0;
    private RegistrationModel registrationModel = null;
    private List<String> defaultLabel = new ArrayList<String>();
    private List<String> checkLabel = new ArrayList<String>();
    private List<List<String>> checkLabelMain = new ArrayList<List<String>>();
    private List<String> radioLabel = new ArrayList<String>();
    private List<String> dropDownLabel = new ArrayList<String>();
    private String dateOfBirth = "", currentTime = "", addressString = "", stateString = "", cityString = "", zipString = "", teamName = "", teamEmail = "", localTime;
    private boolean addressAvailbale = false, teamAvailbale = false, addressRequired = false;
    private int currentForm = 0;

    // Key is the form number, value is the email state (0-> valid, 1-> invalid, 2-> empty)
    private HashMap<Integer, Integer> validEmailFormMap = new HashMap<>();
    // Key in this map will be the formNumber, In each formNumber value will be a map, In that map Key will be Field Position and value will be Valid Email
    private HashMap<Integer, HashMap<Integer,Integer>> validEmailTeamFormMap = new HashMap<>();
    private HashMap<Integer,HashMap<Integer,Boolean>> teamRequiredFormMap = new HashMap<>();
    private HashMap<Integer,HashMap<Integer,Integer>> validEmailTypeFormMap = new HashMap<>();
    private HashMap<Integer,HashMap<Integer, TextInputLayout>> emailTypeTextInputLayoutFormMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer,Boolean>> EmailTypeRequiredFormMap = new HashMap<>();

    // MAP to store default fields required
    private HashMap<Integer, List<TextInputLayout>> defaultFieldsFormMap = new HashMap<>();
    // Map to store normal field type with KEY - Form_number and VALUE - Map of Field_Position and TextInputLayout
    private HashMap<Integer, HashMap<Integer,TextInputLayout>> editTextRequiredFormMap = new HashMap<>();
    private HashMap<Integer, List<TextInputLayout>> DOBFormMap = new HashMap<>();
    private HashMap<Integer, List<TextInputLayout>> DropDownFormMap = new HashMap<>();

    private class RegistrationFormAsync extends AsyncTask<Void, Void, String> {

        JSONArray arrayData;
        private String FORM = "form";

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            int i;

            // An empty response skips parsing, but registrationModel and arrayData are still used
            // below. They must already be set, or this throws.
            if (!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    registrationModel = new RegistrationModel(context);

                    if (jsonObject.has("totalForm")) {
                        registrationModel.setTotalForm(jsonObject.getString("totalForm"));
                    }

                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            if (jsonObject.has("data")) {
                                // Every parsed list below gets one entry per element of "data", so
                                // index fields in the build loop refers to the same ticket in
                                // each.
                                arrayData = jsonObject.getJSONArray("data");
                                for (i = 0; i < arrayData.length(); i++) {

                                    JSONObject jsonData = arrayData.getJSONObject(i);

                                    if (jsonData.has("ticketId")) {
                                        registrationModel.setTicketId(jsonData.getString("ticketId"));
                                        HashMap<String, String> idHas = new HashMap<String, String>();
                                        String ticketid = jsonData.getString("ticketId");
                                        idHas.put("ticketId", ticketid);
                                        arrayTicketId.add(idHas);
                                    }
                                    if (jsonData.has("formId")) {
                                        registrationModel.setFormId(jsonData.getString("formId"));
                                        HashMap<String, String> idForm = new HashMap<String, String>();
                                        String formId = jsonData.getString("formId");
                                        idForm.put("formId", formId);
                                        arrayFormId.add(idForm);
                                    }
                                    if (jsonData.has("price")) {
                                        registrationModel.setPrice(jsonData.getString("price"));
                                    }

                                    HashMap<String, String> quantityPrice = new HashMap<String, String>();
                                    // price, name and quantity are read with getString even when
                                    // has() was false. A ticket missing any of them throws and
                                    // stops parsing the rest.
                                    String price = jsonData.getString("price");
                                    quantityPrice.put("price", price);
                                    arrayPrice.add(quantityPrice);

                                    if (jsonData.has("name")) {
                                        registrationModel.setName(jsonData.getString("name"));
                                    }

                                    HashMap<String, String> quantityName = new HashMap<String, String>();
                                    String name = jsonData.getString("name");
                                    quantityName.put("name", name);
                                    arrayName.add(quantityName);

                                    if (jsonData.has("quantity")) {
                                        registrationModel.setQuantity(jsonData.getString("quantity"));
                                    }
                                    HashMap<String, String> quantityHash = new HashMap<String, String>();
                                    String quantity = jsonData.getString("quantity");
                                    quantityHash.put("quantity", quantity);
                                    arrayQuantity.add(quantityHash);

                                    // A ticket without a "form" key adds nothing to formArray or
                                    // the Main2 lists, which shifts their indexes away from
                                    // arrayData's.
                                    if (jsonData.has(FORM)) {
                                        if (!jsonData.isNull(FORM)) {
                                            // Form is not empty
                                            registerArray = new ArrayList<>();
                                            // A form that is the literal "{}" is treated as having
                                            // no fields but still adds empty placeholders to keep
                                            // indexes aligned.
                                            if (!jsonData.getString(FORM).equalsIgnoreCase("{}")) {
                                                jsonForm = jsonData.getJSONObject(FORM);
                                                if (jsonForm.has(FIELDS)) {

                                                    arrayFields = jsonForm.getJSONArray(FIELDS);

                                                    for (int j = 0; j < arrayFields.length(); j++) {
                                                        JSONObject registerObject = arrayFields.getJSONObject(j);

                                                        JSONObject jsonFieldsOpt = registerObject.getJSONObject(FIELD_OPTION);

                                                        HashMap<String, String> dataFO = new HashMap<String, String>();

                                                        if (jsonFieldsOpt.has("size")) {
                                                            String size = jsonFieldsOpt.getString("size");
                                                            dataFO.put(SIZE, size);
                                                        }
                                                        if (jsonFieldsOpt.has("description")) {
                                                            String description = jsonFieldsOpt.getString("description");
                                                            dataFO.put(DESCRIPTION, description);
                                                        }

                                                        // The options array is scanned four times, once per
                                                        // field type. Each scan keeps only labels for its
                                                        // own type, and an empty result is not added.
                                                        if (jsonFieldsOpt.has("options")) {
                                                            JSONArray jsonFieldOptArray = jsonFieldsOpt.getJSONArray(OPTIONS);
                                                            registerArrayCheckBox = new ArrayList<>();
                                                            for (int x = 0; x < jsonFieldOptArray.length(); x++) {
                                                                JSONObject jsonObjectFO = jsonFieldOptArray.getJSONObject(x);
                                                                if (jsonObjectFO.has("label")) {
                                                                    if (registerObject.getString("field_type").equalsIgnoreCase(CHECKBOXES)) {
                                                                        HashMap<String, String> dataCheckBox = new HashMap<String, String>();
                                                                        String labelCheckBox = jsonObjectFO.getString("label");
                                                                        dataCheckBox.put(LABEL_OPTION_CB, labelCheckBox);
                                                                        registerArrayCheckBox.add(dataCheckBox);
                                                                    }
                                                                }
                                                            }
                                                            if (!registerArrayCheckBox.isEmpty()) {
                                                                registerArrayCheckBoxMain.add(registerArrayCheckBox);
                                                            }
                                                        }

                                                        if (jsonFieldsOpt.has("options")) {
                                                            JSONArray jsonFieldOptArray = jsonFieldsOpt.getJSONArray(OPTIONS);
                                                            registerArrayRadio = new ArrayList<>();
                                                            for (int x = 0; x < jsonFieldOptArray.length(); x++) {
                                                                JSONObject jsonObjectFO = jsonFieldOptArray.getJSONObject(x);
                                                                if (jsonObjectFO.has("label")) {
                                                                    if (registerObject.getString("field_type").equalsIgnoreCase(RADIO)) {
                                                                        HashMap<String, String> dataRadio = new HashMap<String, String>();
                                                                        String labelRadio = jsonObjectFO.getString("label");
                                                                        dataRadio.put(LABEL_OPTION_RADIO, labelRadio);
                                                                        registerArrayRadio.add(dataRadio);
                                                                    }
                                                                }
                                                            }
                                                            if (!registerArrayRadio.isEmpty()) {
                                                                registerArrayRadioMain.add(registerArrayRadio);
                                                            }
                                                        }

                                                        if (jsonFieldsOpt.has("options")) {
                                                            JSONArray jsonFieldOptArray = jsonFieldsOpt.getJSONArray(OPTIONS);
                                                            registerArrayDropdown = new ArrayList<>();
                                                            for (int x = 0; x < jsonFieldOptArray.length(); x++) {
                                                                JSONObject jsonObjectFO = jsonFieldOptArray.getJSONObject(x);
                                                                if (jsonObjectFO.has("label")) {
                                                                    if (registerObject.getString("field_type").equalsIgnoreCase(DROPDOWN)) {
                                                                        HashMap<String, String> dataDropdown = new HashMap<String, String>();
                                                                        String labelDropdown = jsonObjectFO.getString("label");
                                                                        dataDropdown.put(LABEL_OPTION_Dropdown, labelDropdown);
                                                                        registerArrayDropdown.add(dataDropdown);
                                                                    }
                                                                }
                                                            }
                                                            if (!registerArrayDropdown.isEmpty()) {
                                                                registerArrayDropdownMain.add(registerArrayDropdown);
                                                            }
                                                        }

                                                        if (jsonFieldsOpt.has("options")) {
                                                            JSONArray jsonFieldOptArray = jsonFieldsOpt.getJSONArray(OPTIONS);
                                                            registerArrayTeam = new ArrayList<>();
                                                            for (int x = 0; x < jsonFieldOptArray.length(); x++) {
                                                                JSONObject jsonObjectFO = jsonFieldOptArray.getJSONObject(x);
                                                                if (jsonObjectFO.has("label")) {
                                                                    // Team option entries need a cid on the field.
                                                                    // Without one they are dropped.
                                                                    if (registerObject.getString("field_type").equalsIgnoreCase(TEAM) && registerObject.has(CID)) {
                                                                        HashMap<String, String> dataTeam = new HashMap<String, String>();
                                                                        String labelTeamCID = registerObject.getString(CID);
                                                                        String labelTeam = jsonObjectFO.getString("label");
                                                                        dataTeam.put(CID, labelTeamCID);
                                                                        dataTeam.put(LABEL_OPTION_Team, labelTeam);
                                                                        registerArrayTeam.add(dataTeam);
                                                                    }
                                                                }
                                                            }
                                                            if (!registerArrayTeam.isEmpty()) {
                                                                registerArrayTeamMain.add(registerArrayTeam);
                                                            }
                                                        }

                                                        if (jsonFieldsOpt.has("include_other_option")) {
                                                            if (jsonFieldsOpt.getString("include_other_option").equalsIgnoreCase("true")) {

                                                                if (registerObject.getString("field_type").equalsIgnoreCase(CHECKBOXES)) {
                                                                    HashMap<String, String> dataCheckInculde = new HashMap<String, String>();
                                                                    String labelCheck = registerObject.getString("label");
                                                                    dataCheckInculde.put(LABEL, labelCheck);
                                                                    checkInculde.add(dataCheckInculde);
                                                                    // checkInculde is added and then replaced, so each
                                                                    // "other" entry becomes its own single-item list.
                                                                    checkInculdeMain.add(checkInculde);
                                                                    checkInculde = new ArrayList<>();
                                                                }

                                                                if (registerObject.getString("field_type").equalsIgnoreCase(RADIO)) {
                                                                    HashMap<String, String> dataRadioInclude = new HashMap<String, String>();
                                                                    String labelRadio = registerObject.getString("label");
                                                                    dataRadioInclude.put(LABEL, labelRadio);
                                                                    radioInculde.add(dataRadioInclude);
                                                                    radioInculdeMain.add(radioInculde);
                                                                    radioInculde = new ArrayList<>();
                                                                }

                                                                if (registerObject.getString("field_type").equalsIgnoreCase(DROPDOWN)) {
                                                                    HashMap<String, String> dataDropInclude = new HashMap<String, String>();
                                                                    String labelDrop = registerObject.getString("label");
                                                                    // For dropdowns the map key is the field label and
                                                                    // the value is the flag text "true".
                                                                    dataDropInclude.put(labelDrop, jsonFieldsOpt.get("include_other_option").toString().trim());
                                                                    dropDownInculde.add(dataDropInclude);
                                                                }
                                                            }
                                                        }

                                                        String label = registerObject.getString("label");
                                                        String fieldType = registerObject.getString("field_type");
                                                        String required = registerObject.getString("required");
                                                        if (required.toString().equalsIgnoreCase("true")) {
                                                            isRequired = true;
                                                        } else {
                                                            isRequired = false;
                                                        }

                                                        HashMap<String, String> data = new HashMap<String, String>();
                                                        data.put(LABEL, label);
                                                        data.put(FIELD_TYPE, fieldType);
                                                        data.put(REQUIRED, required);
                                                        registerArray.add(data);
                                                        registerArrayFO.add(dataFO);
                                                    }

                                                    // The per-type option lists gathered for this
                                                    // ticket's fields are moved into the Main2 list and
                                                    // reset, one entry per ticket.
                                                    registerArrayRadioMain2.add(registerArrayRadioMain);
                                                    registerArrayRadioMain = new ArrayList<>();

                                                    registerArrayCheckBoxMain2.add(registerArrayCheckBoxMain);
                                                    registerArrayCheckBoxMain = new ArrayList<>();

                                                    registerArrayDropdownMain2.add(registerArrayDropdownMain);
                                                    registerArrayDropdownMain = new ArrayList<>();

                                                    formArray.add(registerArray);

                                                    registerArray = new ArrayList<>();
                                                }
                                            } else {
                                                // Form is Empty no fields at all
                                                registerArray = new ArrayList<>();
                                                registerArrayCheckBoxMain = new ArrayList<>();
                                                registerArrayRadioMain = new ArrayList<>();
                                                registerArrayDropdownMain = new ArrayList<>();

                                                registerArrayCheckBoxMain2.add(registerArrayCheckBoxMain);
                                                registerArrayRadioMain2.add(registerArrayRadioMain);
                                                registerArrayDropdownMain2.add(registerArrayDropdownMain);
                                                formArray.add(registerArray);
                                            }

                                        } else {
                                            // Form is missing in the server JSON
                                            registerArray = new ArrayList<>();
                                            registerArrayCheckBoxMain = new ArrayList<>();
                                            registerArrayRadioMain = new ArrayList<>();
                                            registerArrayDropdownMain = new ArrayList<>();
                                            registerArrayCheckBoxMain2.add(registerArrayCheckBoxMain);
                                            registerArrayRadioMain2.add(registerArrayRadioMain);
                                            registerArrayDropdownMain2.add(registerArrayDropdownMain);
                                            formArray.add(registerArray);
                                        }
                                    }

                                    if (jsonData.has("default")) {
                                        String default_field = jsonData.getString("default");
                                        HashMap<String, String> defaultField = new HashMap<String, String>();
                                        defaultField.put(DEFAULT_FIELDS, default_field);
                                        registerArrayDefault.add(defaultField);
                                    }
                                    // One default entry is added per ticket, with or without a
                                    // "default" key, so the build loop can index it by ticket.
                                    registerArrayDefaultMain.add(registerArrayDefault);
                                    registerArrayDefault = new ArrayList<>();
                                    if (jsonData.has("formData")) {

                                        JSONArray formDataArray = jsonData.getJSONArray("formData");

                                        for (int j = 0; j < formDataArray.length(); j++) {
                                            JSONObject customOject = formDataArray.getJSONObject(j);
                                            // Saved answers come per earlier form. Each formData
                                            // element supplies a custom answer list unless it is
                                            // null or "{}", and its default answer list is
                                            // required.
                                            if (!customOject.isNull("custom")) {
                                                if (!customOject.getString("custom").equalsIgnoreCase("{}")) {
                                                    JSONArray customArray = customOject.getJSONArray("custom");

                                                    for (int x = 0; x < customArray.length(); x++) {
                                                        JSONObject custom = customArray.getJSONObject(x);
                                                        String label = custom.getString("label");
                                                        String ans = custom.getString("ans");

                                                        HashMap<String, String> data = new HashMap<String, String>();
                                                        data.put(LABEL, label);
                                                        data.put(ANS, ans);

                                                        formData.add(data);
                                                    }

                                                    formArrayData.add(formData);

                                                    formData = new ArrayList<>();
                                                }
                                            }
                                            JSONArray defaultFormArray = customOject.getJSONArray("default");

                                            for (int d = 0; d < defaultFormArray.length(); d++) {
                                                JSONObject defaultForm = defaultFormArray.getJSONObject(d);
                                                String label = defaultForm.getString("label");
                                                String ans = defaultForm.getString("ans");

                                                HashMap<String, String> data = new HashMap<String, String>();
                                                data.put(LABEL, label);
                                                data.put(ANS, ans);

                                                formDataDefault.add(data);
                                            }

                                            formDataDefaultArray.add(formDataDefault);

                                            formDataDefault = new ArrayList<>();
                                        }

                                        // formArrayDataMain and formArrayDefaultMain are added
                                        // only when "formData" exists. A ticket without it leaves
                                        // these lists shorter, so later indexes point at another
                                        // ticket.
                                        formArrayDataMain.add(formArrayData);
                                        formArrayDefaultMain.add(formDataDefaultArray);
                                        formArrayData = new ArrayList<>();
                                        formDataDefaultArray = new ArrayList<>();

                                        System.out.println(formArrayData);
                                        System.out.println(formArrayDataMain);
                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            final LinearLayout.LayoutParams layoutButton = new LinearLayout.LayoutParams(convertDipToPixels(context, 120), convertDipToPixels(context, 40));
            final LinearLayout.LayoutParams layoutButtonDD = new LinearLayout.LayoutParams(convertDipToPixels(context, 90), convertDipToPixels(context, 40));

            final ArrayList<Integer> addressIndex = new ArrayList<Integer>();
            final ArrayList<Integer> teamIndex = new ArrayList<Integer>();

            layoutButton.gravity = Gravity.CENTER;
            layoutButtonDD.gravity = Gravity.CENTER;

            linearRegister.removeAllViews();
            linearFormQuantity.removeAllViews();
            final String totalS = registrationModel.getTotalForm();

            // totalForm sets the size of the per-form view arrays. It must be at least the sum of
            // all ticket quantities, or index i overruns them.
            final int totalSize = Integer.parseInt(totalS);
            final LinearLayout[] linearButtonNext = new LinearLayout[totalSize];
            final LinearLayout[] linearRegisterChild = new LinearLayout[totalSize];

            final TextView[] tvFormHead = new TextView[totalSize];
            final TextView[] tvFormaName = new TextView[totalSize];
            final LinearLayout[] linearBtnRow = new LinearLayout[totalSize];
            final LinearLayout[] linearTicketTap = new LinearLayout[totalSize];

            System.out.println(formArrayDefaultMain);
            System.out.println(formArrayDefaultMain.size());

            // The time is taken in fixed GMT+5:30, not the device zone, and formatted as HH:mm:ss,
            // for example 14:05:09.
            Date currentLocalTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30")).getTime();

            // Format the current time.
            DateFormat date = new SimpleDateFormat("HH:mm:ss");
            date.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
            localTime = date.format(currentLocalTime);
            radioLabel = new ArrayList<String>();
            final List<String> ticketId = new ArrayList<>();
            // These counters and lists are activity fields, so they are reset before the views are
            // rebuilt.
            radioLabelCountA = 0;
            radioLabelCountT = 0;
            radioLabelCountN = 0;
            radioLabelCountA2 = 0;
            radioLabelCountT2 = 0;
            radioLabelCountN2 = 0;
            checkBoxLabelCountA = 0;
            checkBoxLabelCountT = 0;
            checkBoxLabelCountN = 0;
            checkBoxLabelCountA2 = 0;
            checkBoxLabelCountT2 = 0;
            checkBoxLabelCountN2 = 0;
            dropDownLabelCountA = 0;
            dropDownLabelCountT = 0;
            dropDownLabelCountN = 0;
            dropDownLabelCountA2 = 0;
            dropDownLabelCountT2 = 0;
            dropDownLabelCountN2 = 0;
            final HashMap<String, String> ticketFormId = new HashMap<>();
            checkLabel = new ArrayList<String>();
            dropDownLabel = new ArrayList<String>();
            teamLabelCount = 0;
            addressLabelCount = 0;

            for (int fields = 0; fields < arrayData.length(); fields++) {

                int formVal = 0;
                int radioVal = 0;
                int radioIncludeCount = 0;
                int checkIncludeCount = 0;

                String quantityForm = arrayQuantity.get(fields).get("quantity");
                int numForm = Integer.parseInt(quantityForm);
                String ticketName = arrayName.get(fields).get("name");

                String ticketid = arrayTicketId.get(fields).get("ticketId");

                String formId = arrayFormId.get(fields).get("formId");
                ticketId.add(ticketid);

                ticketFormId.put(ticketid, formId);

                System.out.print(quantityForm);
                System.out.println(numForm);

                final LinearLayout.LayoutParams paramHead = new LinearLayout.LayoutParams(convertDipToPixels(context, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
                final LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsEdit.setMargins(0, Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(5, context.getResources()));
                final LinearLayout.LayoutParams layoutParamsEdit2 = new LinearLayout.LayoutParams(convertDipToPixels(context, 250), convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
                layoutParamsEdit2.setMargins(0, 10, 0, 10);
                LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsText.setMargins(15, 15, 15, 15);
                TableLayout.LayoutParams rowParams2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                System.out.println(radioInculde);
                final List<List<TextView>> arrayTeamLabelMain = new ArrayList<List<TextView>>();

                // val is the first form index for this ticket. Each ticket owns numForm
                // consecutive form indexes starting there.
                int total = val + numForm;

                String red = " *";
                final SpannableString redSpannable = new SpannableString(red);
                redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, red.length(), 0);
                final SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(redSpannable);

                final List<List<EditText>> arrayEditRequired = new ArrayList<>(total);
                final List<List<TextView>> arrayLabelRequired = new ArrayList<>(total);
                final List<List<EditText>> arrayEdit = new ArrayList<>(total);
                final List<List<TextView>> arrayLabel = new ArrayList<>(total);

                // i is the global form index. It keys every per-form map and the view arrays
                // shared across tickets.
                for (i = val; i < total; i++) {

                    int checkBox = 0;
                    int radio = 0;
                    int dropDown = 0;
                    int team = 0;

                    arrayTeamLabel = new ArrayList<>();
                    addressLabel = new ArrayList<>();
                    List<List<String>> radioLabelMain = new ArrayList<List<String>>();
                    final List<List<EditText>> arrayEditTextDDMain = new ArrayList<List<EditText>>();
                    final List<List<EditText>> arrayDropDownMain = new ArrayList<>(total);
                    final List<List<CheckBox>> arrayCheck = new ArrayList<>(total);
                    final List<List<CheckBox>> arrayCheckRequired = new ArrayList<>(total);
                    final List<List<EditText>> arrayTeam = new ArrayList<>(total);
                    final List<List<EditText>> arrayTeamRequired = new ArrayList<>(total);
                    final List<List<EditText>> arrayTeam33 = new ArrayList<>(total);
                    final List<List<EditText>> arrayTeam33Required = new ArrayList<>(total);
                    final List<List<EditText>> arrayAddress = new ArrayList<>(total);
                    final List<List<EditText>> arrayRequiredAddress = new ArrayList<>(total);
                    final List<List<RadioButton>> arrayRadio2 = new ArrayList<List<RadioButton>>();
                    final List<List<RadioButton>> arrayRadio2Required = new ArrayList<List<RadioButton>>();
                    final List<TextInputLayout> textInputLayoutDefaultEmail = new ArrayList<>();

                    LinearLayout linearRadioGenderError = new LinearLayout(context);
                    linearRadioGenderError.setOrientation(LinearLayout.VERTICAL);
                    linearRadioGenderError.setVisibility(View.GONE);

                    final TextView tvRadioGenderError = new TextView(context);

                    linearRegisterChild[i] = new LinearLayout(context);
                    linearButtonNext[i] = new LinearLayout(context);
                    linearRegisterChild[i].setOrientation(LinearLayout.VERTICAL);
                    tvFormHead[i] = new TextView(context);
                    tvFormaName[i] = new TextView(context);
                    linearBtnRow[i] = new LinearLayout(context);

                    /* ------ Default Fields Show -------- */
                    if (registerArrayDefaultMain.get(fields).get(0).get(DEFAULT_FIELDS) != null) {
                        // The server sends the default field names as one comma-separated string.
                        // For example "firstName,lastName,emailId" gives three entries, matched
                        // ignoring case against the constants.
                        String defaultField = registerArrayDefaultMain.get(fields).get(0).get(DEFAULT_FIELDS);
                        List<String> defaultList = Arrays.asList(defaultField.split(","));
                        textInputLayout = new ArrayList<>();
                        // This records the count from the last ticket processed. It is overwritten
                        // for each form.
                        defaultFieldsSize = defaultList.size();

                        for (int j = 0; j < defaultList.size(); j++) {

                            Log.e("default Reg", "Value of j in loop is " + j + " default list size is " + defaultList.size());

                            // These arrays are rebuilt on every pass and only slot j is used. Each
                            // array holds one live view per iteration.
                            TextView[] tvDefault = new TextView[defaultList.size()];
                            EditText[] etDefault = new EditText[defaultList.size()];
                            final android.widget.Button[] btnNext = new android.widget.Button[defaultList.size()];

                            etDefault[j] = new EditText(context);

                            btnNext[j] = new android.widget.Button(context);

                            TextInputLayout textInputLayoutItem = new TextInputLayout(context);

                            textInputLayoutItem.setTypeface(typeFace);
                            final LinearLayout.LayoutParams paramsDefaults = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsDefaults.setMargins(0, Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(5, context.getResources()));

                            textInputLayoutItem.setLayoutParams(paramsDefaults);
                            etDefault[j].setTextSize(15);
                            tvDefault[j] = new TextView(context);
                            tvDefault[j].setPadding(5, 5, 5, 5);

                            etDefault[j].setTypeface(typeFace);
                            tvDefault[j].setTypeface(typeFace);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            layoutParams.setMargins(0, 20, 0, 0);
                            Log.i("DEFAULTS_FIELDS", defaultList.get(j));

                            if (defaultList.get(j).equalsIgnoreCase(FIRSTNAME)) {
                                String string = defaultList.get(j);
                                // The field name is capitalised for the hint, for example
                                // "firstName" becomes "FirstName". An empty name would throw here.
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);

                                // The first-name hint appends a plain " *" string. Other required
                                // fields append the red-span builder instead.
                                etDefault[j].setHint(string + " *");

                                etDefault[j].setSingleLine();
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                btnNext[j].setVisibility(View.GONE);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);

                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);

                                defaultLabel.add(defaultList.get(j));
                                // Answers from earlier registrations are indexed by formVal, the
                                // form's position within this ticket. A prefill happens only when
                                // that many saved answer sets exist.
                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(FIRSTNAME)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(LASTNAME)) {
                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);

                                etDefault[j].setHint(string + builder);
                                textInputLayoutItem.addView(etDefault[j]);
                                etDefault[j].setSingleLine();
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);

                                arrayEditTextDD.add(etDefault[j]);
                                btnNext[j].setVisibility(View.GONE);

                                arrayEditTextDDMain.add(arrayEditTextDD);

                                defaultLabel.add(defaultList.get(j));
                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(LASTNAME)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(EMAIL)) {

                                // Form i starts in email state 2 (empty). It moves to 0 only when
                                // a saved answer passes validation, or when the user types a valid
                                // address.
                                validEmailFormMap.put(i, 2);

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);

                                etDefault[j].setSingleLine();
                                etDefault[j].setHint(string + builder);
                                etDefault[j].setTag("Email");
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayoutDefaultEmail.add(textInputLayoutItem);
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);

                                arrayEditTextDD.add(etDefault[j]);

                                arrayEditTextDDMain.add(arrayEditTextDD);

                                defaultLabel.add(defaultList.get(j));

                                // The watcher finds which default email layout holds the edited
                                // text by comparing strings. It updates the state of currentForm,
                                // not necessarily the form this field belongs to.
                                etDefault[j].addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        Log.e("listener", "email default text change listener called!");
                                        Log.e("listener", "SIZE => " + textInputLayoutDefaultEmail.size());
                                        for (int k = 0; k < textInputLayoutDefaultEmail.size(); k++) {
                                            if (validEmailFormMap != null && validEmailFormMap.get(currentForm) != null) {

                                                int validEmail = validEmailFormMap.get(currentForm);

                                                TextInputLayout textInputLayoutItem = textInputLayoutDefaultEmail.get(k);
                                                if (textInputLayoutItem != null && textInputLayoutItem.getEditText() != null && textInputLayoutItem.getEditText().getText().toString().equals(editable.toString())) {
                                                    // A failed format check is tested before emptiness.
                                                    // Whether empty text reaches the "required" branch
                                                    // depends on what validateEmail returns for "".
                                                    if (!validateEmail(editable.toString())) {
                                                        textInputLayoutItem.setError("Please enter a valid email address!");
                                                        textInputLayoutItem.setTypeface(typeFace);
                                                        textInputLayoutItem.setErrorEnabled(true);
                                                        //Email Validation fails
                                                        validEmail = 1;
                                                    }
                                                    // Field is required and text is empty
                                                    else if (editable.length() == 0) {
                                                        textInputLayoutItem.setError(errorMsg);
                                                        textInputLayoutItem.setTypeface(typeFace);
                                                        textInputLayoutItem.setErrorEnabled(true);
                                                        validEmail = 2;
                                                    } else {
                                                        textInputLayoutItem.setError(null);
                                                        textInputLayoutItem.setErrorEnabled(false);
                                                        validEmail = 0;
                                                    }
                                                }

                                                // The state is written back even when no layout
                                                // matched, which keeps the previous value.
                                                validEmailFormMap.put(currentForm, validEmail);
                                            }
                                        }
                                    }
                                });

                                btnNext[j].setVisibility(View.GONE);

                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(EMAIL)) {
                                            // A saved email that passes validation marks the form
                                            // valid up front. The text set on the next line also
                                            // fires the watcher, which re-evaluates the state.
                                            if (validateEmail(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS))) {
                                                if ((validEmailFormMap != null)) {
                                                    validEmailFormMap.put(i, 0);
                                                }
                                            }
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(GENDER)) {

                                final LinearLayout linearLayoutBoxRadioDefault = new LinearLayout(context);
                                linearLayoutBoxRadioDefault.setOrientation(LinearLayout.VERTICAL);
                                final LinearLayout.LayoutParams paramsBoxRadioDefault = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                paramsBoxRadioDefault.setMargins(0, Utils.dpToPx(10, context.getResources()), 0, Utils.dpToPx(10, context.getResources()));
                                linearLayoutBoxRadioDefault.setLayoutParams(paramsBoxRadioDefault);

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);

                                tvDefault[j].setText(Html.fromHtml(string + builder));
                                btnNext[j].setVisibility(View.GONE);

                                RadioGroup group = new RadioGroup(context);
                                RadioButton radioMale = new RadioButton(context);
                                RadioButton radioFemale = new RadioButton(context);
                                radioMale.setText("Male");
                                radioFemale.setText("Female");
                                radioMale.setTypeface(typeFace);
                                radioFemale.setTypeface(typeFace);
                                arrayRadioDD.add(radioMale);
                                arrayRadioDD.add(radioFemale);
                                group.addView(radioMale);
                                group.addView(radioFemale);

                                tvRadioGenderError.setText(errorMsg);
                                tvRadioGenderError.setPadding(10, 0, 0, 0);
                                tvRadioGenderError.setTextSize(12);
                                tvRadioGenderError.setTypeface(typeFace);
                                tvRadioGenderError.setTextColor(Color.RED);
                                tvRadioGenderError.setVisibility(View.GONE);

                                // The gender error view and its container are stored per form
                                // index, so the Next handler can toggle them for currentForm.
                                GenderFormWiseRequiredTextViewForError.put(i, tvRadioGenderError);
                                linearRadioGenderError.addView(tvRadioGenderError);
                                linearRadioGenderError.setVisibility(View.VISIBLE);
                                GenderFormWiseRequiredLinearLayout.put(i, linearRadioGenderError);

                                tvDefault[j].setBackgroundColor(context.getResources().getColor(R.color.ticketing_label_background));
                                tvDefault[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                final TableLayout.LayoutParams paramsRadio = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                paramsRadio.setMargins(Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                group.setLayoutParams(paramsRadio);

                                final LinearLayout.LayoutParams paramsRadioError = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                paramsRadioError.setMargins(Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()));
                                linearRadioGenderError.setLayoutParams(paramsRadioError);

                                linearLayoutBoxRadioDefault.setVisibility(View.VISIBLE);

                                linearLayoutBoxRadioDefault.setBackground(context.getResources().getDrawable(R.drawable.ticketing_box_layout));

                                linearLayoutBoxRadioDefault.addView(tvDefault[j]);
                                linearLayoutBoxRadioDefault.addView(group);
                                linearLayoutBoxRadioDefault.addView(linearRadioGenderError);
                                linearRegisterChild[i].addView(linearLayoutBoxRadioDefault);

                                arrayRadioDDMain.add(arrayRadioDD);

                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(GENDER)) {
                                            String genderAns = formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS);

                                            // Any saved answer other than "Male", compared
                                            // ignoring case, checks Female. That includes
                                            // unexpected values.
                                            if (genderAns.equalsIgnoreCase(radioMale.getText().toString())) {
                                                radioMale.setChecked(true);
                                            } else {
                                                radioFemale.setChecked(true);
                                            }
                                            tvRadioGenderError.setVisibility(View.GONE);
                                        }
                                    }
                                }

                            } else if (defaultList.get(j).equalsIgnoreCase(DOB)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                etDefault[j].setHint(string + builder);
                                etDefault[j].setSingleLine();
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                btnNext[j].setVisibility(View.GONE);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);
                                defaultLabel.add(defaultList.get(j));

                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(DOB)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }

                            } else if (defaultList.get(j).equalsIgnoreCase(INTERESTS)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                btnNext[j].setVisibility(View.GONE);

                                etDefault[j].setHint(string);
                                defaultLabel.add(defaultList.get(j));
                                etDefault[j].setSingleLine();
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);

                            } else if (defaultList.get(j).equalsIgnoreCase(CITY)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                etDefault[j].setSingleLine();
                                etDefault[j].setHint(string + builder);
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                btnNext[j].setVisibility(View.GONE);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                defaultLabel.add(defaultList.get(j));
                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(CITY)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(DESIGNATION)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                defaultLabel.add(defaultList.get(j));
                                etDefault[j].setSingleLine();
                                btnNext[j].setVisibility(View.GONE);

                                etDefault[j].setHint(string + builder);
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);
                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(DESIGNATION)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(ORGANIZATION)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                defaultLabel.add(defaultList.get(j));
                                btnNext[j].setVisibility(View.GONE);

                                etDefault[j].setSingleLine();
                                etDefault[j].setHint(string + builder);
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);
                                Log.e("Organization", "AT Positon J = " + j);

                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(ORGANIZATION)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(INDUSTRY)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                btnNext[j].setVisibility(View.GONE);

                                etDefault[j].setSingleLine();
                                etDefault[j].setHint(string + builder);
                                defaultLabel.add(defaultList.get(j));

                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);

                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(INDUSTRY)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(COUNTRY)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                etDefault[j].setHint(string + builder);
                                btnNext[j].setVisibility(View.GONE);

                                etDefault[j].setSingleLine();
                                defaultLabel.add(defaultList.get(j));

                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);
                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(COUNTRY)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(ABOUTME)) {

                                btnNext[j].setVisibility(View.GONE);

                                if (formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(ABOUTME)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            }

                            // The Next/Proceed button shows only after the last default field.
                            // When the ticket also has custom fields, this button is hidden and
                            // the custom section's own button takes over.
                            if (j == defaultList.size() - 1) {
                                Log.e("Default Reg", "inside last default item ");
                                btnNext[j].setVisibility(View.VISIBLE);
                                btnNext[j].setTextColor(Color.WHITE);
                                btnNext[j].setGravity(Gravity.CENTER);

                                // formArray.get(fields) being empty means this ticket has no
                                // custom fields, so the default button must act as the form's
                                // navigation.
                                if (!formArray.isEmpty()) {
                                    if (formArray.get(fields).size() == 0) {
                                        // The last form overall gets "Proceed" and every earlier
                                        // form gets "Next". i counts forms across all tickets, not
                                        // within one ticket.
                                        if (i == totalSize - 1) {
                                            btnNext[j].setText("Proceed");
                                        } else {
                                            btnNext[j].setText("Next");
                                        }
                                    } else {
                                        btnNext[j].setVisibility(View.GONE);
                                    }
                                } else {
                                    if (i == totalSize - 1) {
                                        btnNext[j].setText("Proceed");
                                    } else {
                                        btnNext[j].setText("Next");
                                    }
                                }

                                // Copies of j and i are captured because the listener runs later,
                                // after the loop variables have moved on.
                                final int jvalue = j;
                                final int value = i;

                                btnNext[j].setEnabled(true);
                                // The tag carries this ticket's id, which the click handler later
                                // maps back to its form id through ticketFormId.
                                btnNext[j].setTag(ticketId.get(fields));

                                btnNext[j].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        int flagDefault = 0;
                                        List<String> etDefaultDataField = new ArrayList<>();
                                        List<String> radioDefault = new ArrayList<>();

                                        // The button text decides the action. "Next" moves to the
                                        // following form, and "Proceed" also sends the
                                        // registration.
                                        if (btnNext[jvalue].getText().toString().equals("Next") || btnNext[jvalue].getText().equals("Proceed")) {

                                            // defaultFieldsFormMap is keyed by form index i and is
                                            // filled after the default loop. A form with no
                                            // default list has no entry here, and nothing is
                                            // validated for it.
                                            if (defaultFieldsFormMap != null && defaultFieldsFormMap.get(currentForm) != null) {
                                                for (TextInputLayout textInputLayoutDefault : defaultFieldsFormMap.get(currentForm)) {
                                                    if (textInputLayoutDefault != null && textInputLayoutDefault.getEditText() != null) {
                                                        // Field is required and text is empty
                                                        if (textInputLayoutDefault.getEditText().getText().toString().isEmpty()) {
                                                            textInputLayoutDefault.setError(errorMsg);
                                                            textInputLayoutDefault.setTypeface(typeFace);
                                                            textInputLayoutDefault.setErrorEnabled(true);
                                                            flagDefault = 1;
                                                            continue;
                                                        }
                                                        // Field is Email
                                                        if (textInputLayoutDefault.getEditText().getTag() != null) {
                                                            if (textInputLayoutDefault.getEditText().getTag().toString().equalsIgnoreCase("Email")) {
                                                                if (!validateEmail(textInputLayoutDefault.getEditText().getText().toString())) {
                                                                    textInputLayoutDefault.setError("Please enter a valid email address!");
                                                                    textInputLayoutDefault.setTypeface(typeFace);
                                                                    textInputLayoutDefault.setErrorEnabled(true);
                                                                    //Email Validation fails
                                                                    flagDefault = 2;
                                                                } else {
                                                                    textInputLayoutDefault.setError(null);
                                                                    textInputLayoutDefault.setErrorEnabled(false);
                                                                }
                                                            } else {
                                                                textInputLayoutDefault.setError(null);
                                                                textInputLayoutDefault.setErrorEnabled(false);
                                                            }
                                                        } else {
                                                            textInputLayoutDefault.setError(null);
                                                            textInputLayoutDefault.setErrorEnabled(false);
                                                        }
                                                        etDefaultDataField.add(textInputLayoutDefault.getEditText().getText().toString());
                                                    }
                                                }
                                            }

                                            int flagGender = 0;

                                            // get(currentForm) throws if arrayRadioDDMain holds
                                            // fewer entries than the form index. It gains an entry
                                            // only for forms whose default list contains gender.
                                            if (arrayRadioDDMain != null && arrayRadioDDMain.get(currentForm) != null) {
                                                flagGender = 0;
                                                // The loop below leaves flagGender at 2 once any
                                                // button is checked, and at 1 only while none is.
                                                // The visibility update runs on every pass, so the
                                                // last pass decides what is shown.
                                                for (int rbb = 0; rbb < arrayRadioDDMain.get(currentForm).size(); rbb++) {
                                                    if (arrayRadioDDMain.get(currentForm).get(rbb) != null) {
                                                        if (arrayRadioDDMain.get(currentForm).get(rbb).isChecked()) {

                                                            if (arrayRadioDDMain.get(currentForm).get(rbb).getText() != null) {
                                                                radioDefaultSelected = arrayRadioDDMain.get(currentForm).get(rbb).getText().toString().trim();
                                                                radioDefault.add(radioDefaultSelected);
                                                            }

                                                            // A value of 2 is sticky. A later unchecked button
                                                            // cannot turn it back to 1.
                                                            flagGender = 2;
                                                        } else {
                                                            if (flagGender != 2) {
                                                                flagGender = 1;
                                                            }
                                                        }
                                                    }

                                                    if (flagGender == 1) {
                                                        if (GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null) {
                                                            GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.VISIBLE);
                                                            if (GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null)
                                                                GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        if (GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null) {
                                                            GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.GONE);
                                                            if (GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null)
                                                                GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            }

                                            HashMap<String, Object> mapData = new HashMap<String, Object>();
                                            HashMap<String, String> mapList3;
                                            HashMap<String, String> mapDefault = new HashMap<>();
                                            HashMap<String, String> mapGender;
                                            ArrayList<String> arrayJsonMain = new ArrayList<String>();
                                            List<HashMap<String, String>> listDefault = new ArrayList<HashMap<String, String>>();

                                            boolean genderRadioRequiredToProceed = true;

                                            // This repeats the gender scan so that a missing
                                            // choice blocks proceeding through
                                            // genderRadioRequiredToProceed. The first scan only
                                            // sets flagGender, so both scans add the chosen text
                                            // to radioDefault, once each.
                                            if (!arrayRadioDDMain.isEmpty() && !arrayRadioDDMain.get(currentForm).isEmpty()) {
                                                int flagGender2 = 0;

                                                for (int rbb = 0; rbb < arrayRadioDDMain.get(currentForm).size(); rbb++) {
                                                    if (arrayRadioDDMain.get(currentForm).get(rbb) != null) {
                                                        if (arrayRadioDDMain.get(currentForm).get(rbb).isChecked()) {
                                                            if (arrayRadioDDMain.get(currentForm).get(rbb).getText() != null) {
                                                                radioDefaultSelected = arrayRadioDDMain.get(currentForm).get(rbb).getText().toString().trim();
                                                                radioDefault.add(radioDefaultSelected);
                                                            }

                                                            flagGender2 = 2;
                                                        } else {
                                                            if (flagGender2 != 2) {
                                                                flagGender2 = 1;
                                                            }
                                                        }
                                                    }
                                                }
                                                if (flagGender2 == 1) {
                                                    if (GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null) {
                                                        GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.VISIBLE);
                                                        if (GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null)
                                                            GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.VISIBLE);
                                                        genderRadioRequiredToProceed = false;
                                                    }
                                                } else {
                                                    if (GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null) {
                                                        GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.GONE);
                                                        if (GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null)
                                                            GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.GONE);
                                                    }
                                                }
                                            }

                                            // Moving on needs four things: a checked gender, no
                                            // empty or invalid default field, and a value
                                            // collected from every default field in the form. The
                                            // size check catches a skipped entry, because empty
                                            // fields skip the add through continue.
                                            if (genderRadioRequiredToProceed && flagGender == 2 && flagDefault == 0 && etDefaultDataField.size() == defaultFieldsFormMap.get(currentForm).size()) {
                                                if (btnNext[jvalue].getText().toString().equals("Next")) {

                                                    linearRegisterChild[value].setVisibility(View.GONE);
                                                    tvFormaName[value].setVisibility(View.GONE);

                                                    tvFormHead[value].setTextColor(context.getResources().getColor(R.color.view_border));

                                                    // value + 1 is only reached when the button reads
                                                    // "Next". "Next" is set only when i is below
                                                    // totalSize - 1, so the index stays inside the
                                                    // arrays.
                                                    linearRegisterChild[value + 1].setVisibility(View.VISIBLE);
                                                    tvFormaName[value + 1].setVisibility(View.VISIBLE);

                                                    tvFormHead[value + 1].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

                                                    currentForm = value + 1;

                                                    // etDefaultDataField and defaultLabel are matched by
                                                    // index. defaultLabel is a field on the activity
                                                    // that keeps growing across forms, so index de is
                                                    // read from its start.
                                                    for (int de = 0; de < etDefaultDataField.size(); de++) {
                                                        mapList3 = new HashMap<String, String>();
                                                        mapList3.put(ANS, etDefaultDataField.get(de).toString().trim());
                                                        mapList3.put(LABEL, defaultLabel.get(de).toString().trim());
                                                        listDefault.add(mapList3);
                                                    }

                                                    // radioDefault can hold the same gender twice,
                                                    // because both scans above add to it. Each entry
                                                    // becomes its own gender record in listDefault.
                                                    for (int rbb = 0; rbb < radioDefault.size(); rbb++) {
                                                        mapGender = new HashMap<String, String>();
                                                        mapGender.put(ANS, radioDefault.get(rbb).toString().trim());
                                                        Log.i(ANS, radioDefaultSelected.toString().trim());
                                                        mapGender.put(LABEL, GENDER);
                                                        listDefault.add(mapGender);
                                                    }

                                                    String jsonDefault1 = JSONValue.toJSONString(listDefault);
                                                    mapDefault.put(DEFAULT_FIELDS, jsonDefault1);
                                                    listFieldsDefault.add(mapDefault);

                                                    // The quotes are stripped right away, so "data" and
                                                    // "downloadData" both end up as the two-character
                                                    // text {} rather than a nested JSON object.
                                                    String emptyData = "\"{}\"";
                                                    mapData.put("data", emptyData.replace("\"", ""));
                                                    mapData.put("downloadData", emptyData.replace("\"", ""));

                                                    mapData.put("default", listDefault);
                                                    mapData.put("ticketId", btnNext[jvalue].getTag().toString());
                                                } else {

                                                    for (int de = 0; de < etDefaultDataField.size(); de++) {
                                                        mapList3 = new HashMap<String, String>();
                                                        mapList3.put(ANS, etDefaultDataField.get(de).toString().trim());
                                                        mapList3.put(LABEL, defaultLabel.get(de).toString().trim());
                                                        listDefault.add(mapList3);
                                                    }

                                                    for (int rbb = 0; rbb < radioDefault.size(); rbb++) {
                                                        mapGender = new HashMap<String, String>();
                                                        mapGender.put(ANS, radioDefault.get(rbb).toString().trim());
                                                        Log.i(ANS, radioDefaultSelected.toString().trim());
                                                        mapGender.put(LABEL, GENDER);
                                                        listDefault.add(mapGender);
                                                    }

                                                    String jsonDefault1 = JSONValue.toJSONString(listDefault);
                                                    mapDefault.put(DEFAULT_FIELDS, jsonDefault1);
                                                    listFieldsDefault.add(mapDefault);

                                                    String emptyData = "\"{}\"";
                                                    mapData.put("data", emptyData.replace("\"", ""));
                                                    mapData.put("downloadData", emptyData.replace("\"", ""));

                                                    mapData.put("default", listDefault);
                                                    mapData.put("ticketId", btnNext[jvalue].getTag().toString());
                                                }

                                                String form_Id = ticketFormId.get(btnNext[jvalue].getTag().toString());

                                                String jsonDataField2 = JSONValue.toJSONString(mapData);
                                                arrayJsonMain.add(jsonDataField2);

                                                // Keys in mapDataTicket carry literal double quotes
                                                // around the form id, so every lookup and insert
                                                // here must add the same quotes. Otherwise one form
                                                // id would land under two different keys.
                                                if (mapDataTicket.containsKey("\"" + form_Id + "\"")) {
                                                    ArrayList<String> arrayObject = mapDataTicket.get("\"" + form_Id + "\"");
                                                    String jsonDataField3 = JSONValue.toJSONString(mapData);
                                                    arrayObject.add(jsonDataField3);
                                                    mapDataTicket.put("\"" + form_Id + "\"", arrayObject);
                                                } else {
                                                    mapDataTicket.put("\"" + form_Id + "\"", arrayJsonMain);
                                                }

                                                // Turn the map's "key=[" output into "key:[" JSON form
                                                final String formattedData = mapDataTicket.toString().replaceAll("\"=\\[", "\":\\[");

                                                String jsonStringTeam = "";

                                                // jsonStringTeam is the empty string here, so both
                                                // replacements leave it unchanged and the team
                                                // payload encodes an empty body.
                                                final String formattedTeam = jsonStringTeam
                                                        .replaceAll("\\\\", "")
                                                        .replaceAll("\"\\[\\{\"", "\\[\\{\"");

                                                final String user_id = generalHelper.loadPreferences("logged_in_user_id");
                                                final String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

                                                byte[] dataUser = null;
                                                try {
                                                    dataUser = formattedData.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                // The encoded value uses Base64.DEFAULT, which wraps
                                                // lines with newlines. Any receiver has to accept or
                                                // strip those breaks.
                                                String registerFormData = Base64.encodeToString(dataUser, Base64.DEFAULT);

                                                byte[] dataUser2 = null;
                                                try {
                                                    dataUser2 = formattedTeam.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                String teamDataEncoded = Base64.encodeToString(dataUser2, Base64.DEFAULT);

                                                // Only the last form's button reads "Proceed", so
                                                // the network call happens only once, from the final
                                                // form.
                                                if (btnNext[jvalue].getText().toString().equals("Proceed")) {
                                                    ticketRegistrationData(user_id, event_id, registerFormData, teamDataEncoded);
                                                }

                                            } else if (flagDefault == 2) {
                                                Toast.makeText(context, "Please enter a valid email address!", Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                });

                                btnNext[j].setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                            }

                            linearRegisterChild[i].addView(btnNext[j], layoutButton);
                        }
                        // textInputLayout collects every default input layout of this form, and
                        // all of them count as required in the Next handler. The gender radio is
                        // the exception and is checked separately.
                        defaultFieldsFormMap.put(i, textInputLayout);

                        // New lists are started here so the next form's default fields are not
                        // appended to this form's collections.
                        arrayEditTextDD = new ArrayList<>();
                        arrayRadioDD = new ArrayList<>();
                    }
                    /* --- Default Fields End ----- */

                    /* --- Custom form fields ----- */
                    if (!formArray.isEmpty()) {

                        // Every per-field array is sized to this ticket's custom field count and
                        // indexed by the field position j.
                        final TextInputLayout[] textInputMain = new TextInputLayout[formArray.get(fields).size()];
                        final EditText[] etDOB = new EditText[formArray.get(fields).size()];
                        final EditText[] etAddress = new EditText[formArray.get(fields).size()];
                        final EditText[] etCity = new EditText[formArray.get(fields).size()];
                        final EditText[] etState = new EditText[formArray.get(fields).size()];
                        final EditText[] etZipCode = new EditText[formArray.get(fields).size()];
                        final EditText[] etTeamName = new EditText[formArray.get(fields).size()];
                        final EditText[] etTeamEmail = new EditText[formArray.get(fields).size()];
                        final TextInputLayout[] textInputDOB = new TextInputLayout[formArray.get(fields).size()];
                        final EditText[] etDropDown = new EditText[formArray.get(fields).size()];
                        final TextInputLayout[] textInputDrop = new TextInputLayout[formArray.get(fields).size()];
                        final ArrayList<TextView> tvRadioError = new ArrayList<TextView>();
                        final ArrayList<TextView> tvCheckBoxError = new ArrayList<TextView>();
                        final LinearLayout[] checkBoxErrorLayout = new LinearLayout[formArray.get(fields).size()];
                        final LinearLayout[] RadioErrorLayout = new LinearLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textAdress = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textcity = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textState = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textCountry = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textZip = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textTeamName = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textTeamEmail = new TextInputLayout[formArray.get(fields).size()];

                        final TextView[] tvLabel = new TextView[formArray.get(fields).size()];
                        final EditText[] editIncludeCheck = new EditText[formArray.get(fields).size()];
                        final EditText[] editIncludeRadio = new EditText[formArray.get(fields).size()];
                        final EditText[] etFieldText = new EditText[formArray.get(fields).size()];
                        final TextView[] btnNext = new TextView[formArray.get(fields).size()];
                        final TextView[] tvTeamLabel = new TextView[formArray.get(fields).size()];
                        final EditText[] texts = new EditText[formArray.get(fields).size()];
                        final TextView[] tvTicketName = new TextView[formArray.get(fields).size()];
                        final LinearLayout[] linearLayoutBoxRadio = new LinearLayout[formArray.get(fields).size()];
                        final LinearLayout[] linearLayoutBoxCheckBox = new LinearLayout[formArray.get(fields).size()];
                        final LinearLayout[] linearLayoutBoxTeam = new LinearLayout[formArray.get(fields).size()];
                        final LinearLayout[] linearLayoutBoxAddress = new LinearLayout[formArray.get(fields).size()];

                        final HashMap<Integer, ArrayList<TextInputLayout>> textTeam = new HashMap<>();

                        for (int j = 0; j < formArray.get(fields).size(); j++) {
                            Log.e("form fields", " j is " + j + " form array size is " + formArray.get(fields).size());

                            // Only cbOption[j] is used. It is replaced with a fresh CheckBox after
                            // each option is added.
                            final CheckBox[] cbOption = new CheckBox[formArray.get(fields).size()];
                            textAdress[j] = new TextInputLayout(context);
                            textcity[j] = new TextInputLayout(context);
                            textState[j] = new TextInputLayout(context);
                            textCountry[j] = new TextInputLayout(context);
                            textZip[j] = new TextInputLayout(context);
                            textTeamName[j] = new TextInputLayout(context);
                            textTeamEmail[j] = new TextInputLayout(context);

                            textTeamEmail[j].setVisibility(View.VISIBLE);
                            textTeamName[j].setVisibility(View.VISIBLE);
                            textAdress[j].setVisibility(View.VISIBLE);
                            textcity[j].setVisibility(View.VISIBLE);
                            textState[j].setVisibility(View.VISIBLE);
                            textCountry[j].setVisibility(View.VISIBLE);
                            textZip[j].setVisibility(View.VISIBLE);

                            tvLabel[j] = new TextView(context);

                            checkBoxErrorLayout[j] = new LinearLayout(context);
                            checkBoxErrorLayout[j].setVisibility(View.GONE);
                            checkBoxErrorLayout[j].setOrientation(LinearLayout.VERTICAL);

                            RadioErrorLayout[j] = new LinearLayout(context);
                            RadioErrorLayout[j].setVisibility(View.GONE);
                            RadioErrorLayout[j].setOrientation(LinearLayout.VERTICAL);

                            etDropDown[j] = new EditText(context);
                            textInputDrop[j] = new TextInputLayout(context);

                            LinearLayout.LayoutParams paramsDrop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsDrop.setMargins(0, Utils.dpToPx(5, context.getResources()), 0, 0);

                            textInputDrop[j].setLayoutParams(paramsDrop);

                            editIncludeCheck[j] = new EditText(context);
                            editIncludeRadio[j] = new EditText(context);
                            etFieldText[j] = new EditText(context);
                            textInputMain[j] = new TextInputLayout(context);
                            textInputMain[j].setTypeface(typeFace);

                            etFieldText[j].setTextSize(15);
                            btnNext[j] = new TextView(context);
                            tvTicketName[j] = new TextView(context);
                            cbOption[j] = new CheckBox(context);
                            tvTeamLabel[j] = new TextView(context);
                            textInputDOB[j] = new TextInputLayout(context);
                            etDOB[j] = new EditText(context);
                            // A new RadioGroup and layout containers are created for each field.
                            // Branches that do not use them hide them instead of leaving them out.
                            final RadioGroup radioGroup = new RadioGroup(context);
                            RadioButton radioButton = new RadioButton(context);

                            etAddress[j] = new EditText(context);

                            etCity[j] = new EditText(context);
                            etState[j] = new EditText(context);
                            etZipCode[j] = new EditText(context);

                            etZipCode[j].setInputType(InputType.TYPE_CLASS_NUMBER);
                            etTeamName[j] = new EditText(context);
                            etTeamEmail[j] = new EditText(context);

                            linearLayoutBoxAddress[j] = new LinearLayout(context);
                            linearLayoutBoxAddress[j].setOrientation(LinearLayout.VERTICAL);

                            final LinearLayout.LayoutParams paramsBoxAddress = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            linearLayoutBoxAddress[j].setLayoutParams(paramsBoxAddress);

                            linearLayoutBoxTeam[j] = new LinearLayout(context);
                            linearLayoutBoxTeam[j].setOrientation(LinearLayout.VERTICAL);
                            final LinearLayout.LayoutParams paramsBoxTeam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsBoxTeam.setMargins(0, 0, 0, Utils.dpToPx(5, context.getResources()));
                            linearLayoutBoxTeam[j].setLayoutParams(paramsBoxTeam);

                            linearLayoutBoxRadio[j] = new LinearLayout(context);
                            linearLayoutBoxRadio[j].setOrientation(LinearLayout.VERTICAL);

                            final LinearLayout.LayoutParams paramsBoxRadio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsBoxRadio.setMargins(0, 0, 0, Utils.dpToPx(10, context.getResources()));
                            linearLayoutBoxRadio[j].setLayoutParams(paramsBoxRadio);

                            linearLayoutBoxCheckBox[j] = new LinearLayout(context);
                            linearLayoutBoxCheckBox[j].setOrientation(LinearLayout.VERTICAL);

                            final LinearLayout.LayoutParams paramsBoxCheckBox = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsBoxCheckBox.setMargins(0, 0, 0, Utils.dpToPx(5, context.getResources()));
                            linearLayoutBoxCheckBox[j].setLayoutParams(paramsBoxCheckBox);

                            final TableLayout layoutTeam = new TableLayout(context);

                            final TableRow rowAddress = new TableRow(context);
                            final TableLayout layoutAdress = new TableLayout(context);
                            final TableRow rowAddress2 = new TableRow(context);
                            TableRow rowCheckbox = new TableRow(context);
                            TableRow rowTeam = new TableRow(context);

                            final TableLayout layoutChcekbox = new TableLayout(context);
                            final TableLayout layoutRadio = new TableLayout(context);
                            final EditText etTime = new EditText(context);
                            etTime.setLayoutParams(paramsBoxTeam);

                            final MultiSpinner spinnerDropdown = new MultiSpinner(context);

                            tvLabel[j].setTextSize(17);
                            tvLabel[j].setPadding(5, 5, 5, 5);

                            etFieldText[j].setTypeface(typeFace);

                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEXT)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etFieldText[j].setInputType(InputType.TYPE_CLASS_TEXT);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }

                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                cbOption[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                // addressAvailbale and teamAvailbale are activity fields that stay
                                // true once set. After the first address or team field, later
                                // fields keep their address or team widgets visible.
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                tvTicketName[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    // The team email layout is attached to this field's layoutTeam
                                    // even when hidden. That makes the child-count check below see
                                    // one child.
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));

                                etDOB[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etDOB[j].setInputType(InputType.TYPE_CLASS_DATETIME);
                                etDOB[j].setFocusable(false);
                                etDOB[j].setVisibility(View.VISIBLE);
                                textInputDOB[j].setVisibility(View.VISIBLE);
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    // The hint is set on etFieldText, which this branch hides. The
                                    // date's visible hint comes from etDOB, set below and again
                                    // after the branch.
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                etDOB[j].setTextSize(15);

                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        // Saved answers are matched by containment: a saved label
                                        // matches when it contains the field label. Two fields
                                        // whose labels are substrings of each other can both take
                                        // the same answer.
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                            etDOB[j].setText(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                            etFieldText[j].setText(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }

                                etDOB[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                cbOption[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                spinnerDropdown.setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                textInputMain[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                etTime.setHint("Time");
                                etTime.setTypeface(typeFace);
                                etTime.setTextSize(15);

                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                            etTime.setText("");
                                            // Clearing and then appending leaves the cursor at the
                                            // end of the prefilled time.
                                            etTime.append(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                            etFieldText[j].setText(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }

                                textInputMain[j].addView(etTime);

                                cbOption[j].setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                btnNext[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                editIncludeRadio[j].setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(context, 110)));
                                cbOption[j].setVisibility(View.GONE);
                                etFieldText[j].setGravity(Gravity.TOP);
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                etFieldText[j].setSingleLine(false);
                                btnSubmitForm.setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(NUMBER)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etFieldText[j].setInputType(InputType.TYPE_CLASS_NUMBER);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }

                                spinnerDropdown.setVisibility(View.GONE);
                                cbOption[j].setVisibility(View.GONE);
                                etFieldText[j].setInputType(InputType.TYPE_CLASS_NUMBER);
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email")) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));

                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etFieldText[j].setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);

                                    // The lookup uses currentForm but the store uses i. While
                                    // forms are being built, currentForm is the active form, so
                                    // maps from another form index can be carried into form i.
                                    HashMap<Integer, Boolean> emailTypeRequired = EmailTypeRequiredFormMap.get(currentForm);
                                    if (emailTypeRequired == null) {
                                        emailTypeRequired = new HashMap<>();
                                        emailTypeRequired.put(j, true);
                                    } else {
                                        if (!emailTypeRequired.containsKey(j)) {
                                            emailTypeRequired.put(j, true);
                                        }
                                    }
                                    EmailTypeRequiredFormMap.put(i, emailTypeRequired);

                                    HashMap<Integer, Integer> emailValid = validEmailTypeFormMap.get(currentForm);
                                    if (emailValid == null) {
                                        emailValid = new HashMap<>();
                                        // A required email field starts in state 2 (empty) until
                                        // the watcher or a valid saved answer updates it.
                                        emailValid.put(j, 2);
                                    } else {
                                        if (!emailValid.containsKey(j)) {
                                            emailValid.put(j, 2);
                                        }
                                    }
                                    validEmailTypeFormMap.put(i, emailValid);

                                } else {

                                    HashMap<Integer, Boolean> emailTypeRequired = EmailTypeRequiredFormMap.get(currentForm);
                                    if (emailTypeRequired == null) {
                                        emailTypeRequired = new HashMap<>();
                                        emailTypeRequired.put(j, false);
                                    } else {
                                        if (!emailTypeRequired.containsKey(j)) {
                                            emailTypeRequired.put(j, false);
                                        }
                                    }
                                    EmailTypeRequiredFormMap.put(i, emailTypeRequired);

                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }

                                etFieldText[j].addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        HashMap<Integer, Integer> emailValid = validEmailTypeFormMap.get(currentForm);
                                        if (emailValid != null) {

                                            for (Map.Entry<Integer, Integer> entry : emailValid.entrySet()) {
                                                int k = entry.getKey();
                                                // The watcher finds its own field by comparing text
                                                // against every tracked layout of currentForm. Two
                                                // fields holding identical text are updated
                                                // together.
                                                if (textInputMain[k] != null && textInputMain[k].getEditText() != null && textInputMain[k].getEditText().getText().toString().equals(editable.toString())) {
                                                    int flag = entry.getValue();
                                                    if (EmailTypeRequiredFormMap.get(currentForm) != null) {
                                                        // Unboxing throws if position k has no required
                                                        // entry for currentForm.
                                                        boolean isRequired = EmailTypeRequiredFormMap.get(currentForm).get(k);
                                                        if (!validateEmail(editable.toString())) {
                                                            textInputMain[k].setError("Please enter a valid email address!");
                                                            textInputMain[k].setTypeface(typeFace);
                                                            textInputMain[k].setErrorEnabled(true);
                                                            //Email Validation fails
                                                            flag = 1;
                                                        } else if (isRequired && editable.length() == 0) {
                                                            textInputMain[k].setError(errorMsg);
                                                            textInputMain[k].setTypeface(typeFace);
                                                            textInputMain[k].setErrorEnabled(true);
                                                            flag = 2;
                                                        } else {
                                                            textInputMain[k].setError(null);
                                                            textInputMain[k].setErrorEnabled(false);
                                                            flag = 0;
                                                        }
                                                    }

                                                    entry.setValue(flag);
                                                    validEmailTypeFormMap.get(currentForm).put(k, flag);
                                                }
                                            }
                                        }
                                    }
                                });

                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                btnNext[j].setVisibility(View.GONE);
                                cbOption[j].setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE)) {
                                cbOption[j].setVisibility(View.GONE);

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etFieldText[j].setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                btnSubmitForm.setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                tvLabel[j].setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(ADDRESS)) {
                                cbOption[j].setVisibility(View.GONE);

                                TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                // Setting this keeps the address widgets of every later field in
                                // this run visible.
                                addressAvailbale = true;
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    addressRequired = true;
                                    // addressRequiredformMap is keyed by form index, then field
                                    // position, and records whether that address block is
                                    // required.
                                    if (addressRequiredformMap.containsKey(i)) {
                                        HashMap<Integer, Boolean> h = addressRequiredformMap.get(i);
                                        h.put(j, true);
                                        addressRequiredformMap.put(i, h);
                                    } else {
                                        HashMap<Integer, Boolean> h = new HashMap<>();
                                        h.put(j, true);
                                        addressRequiredformMap.put(i, h);
                                    }
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {

                                    if (addressRequiredformMap.containsKey(i)) {
                                        HashMap<Integer, Boolean> h = addressRequiredformMap.get(i);
                                        h.put(j, false);
                                        addressRequiredformMap.put(i, h);
                                    } else {
                                        HashMap<Integer, Boolean> h = new HashMap<>();
                                        h.put(j, false);
                                        addressRequiredformMap.put(i, h);
                                    }
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                }
                                addressLabel.add(formArray.get(fields).get(j).get(LABEL));

                                etAddress[j].setTypeface(typeFace);
                                etAddress[j].setHint("Address");
                                etAddress[j].setTag("Address");
                                etAddress[j].setSingleLine(true);
                                etAddress[j].setTextSize(15);

                                textAdress[j].addView(etAddress[j]);

                                textAdress[j].setVisibility(View.VISIBLE);
                                if (formWiseTextAddress.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash = formWiseTextAddress.get(i);
                                    hash.put(j, textAdress[j]);
                                    formWiseTextAddress.put(i, hash);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash = new HashMap<>();
                                    hash.put(j, textAdress[j]);
                                    formWiseTextAddress.put(i, hash);
                                }

                                layoutAdress.addView(textAdress[j]);
                                rowAddress.setVisibility(View.VISIBLE);
                                rowAddress2.setVisibility(View.VISIBLE);

                                etCity[j].setHint("City");
                                etCity[j].setTag("City");
                                etCity[j].setTypeface(typeFace);
                                etState[j].setHint("State");
                                etState[j].setTag("State");
                                etState[j].setTypeface(typeFace);
                                etZipCode[j].setHint("ZipCode");
                                etZipCode[j].setTag("ZipCode");
                                etZipCode[j].setTypeface(typeFace);

                                etState[j].setTextSize(15);
                                etCity[j].setTextSize(15);
                                etZipCode[j].setTextSize(15);

                                etCity[j].setSingleLine(true);
                                etState[j].setSingleLine(true);
                                etZipCode[j].setSingleLine(true);

                                layoutAdress.setOrientation(LinearLayout.VERTICAL);
                                rowAddress.setOrientation(LinearLayout.HORIZONTAL);
                                rowAddress2.setOrientation(LinearLayout.HORIZONTAL);

                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                // Each of city, state and zip gets half the screen width in
                                // pixels. For example 1080 px gives 540 px each.
                                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                                int width = displayMetrics.widthPixels;

                                etState[j].setLayoutParams(new TableRow.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etZipCode[j].setLayoutParams(new TableRow.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etCity[j].setLayoutParams(new TableRow.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));

                                rowParams.topMargin = 5;
                                rowParams.weight = 0.5f;

                                textcity[j].addView(etCity[j]);
                                textcity[j].setVisibility(View.VISIBLE);
                                textState[j].addView(etState[j]);
                                textState[j].setVisibility(View.VISIBLE);
                                rowAddress.addView(textcity[j]);
                                rowAddress.addView(textState[j]);
                                textZip[j].addView(etZipCode[j]);
                                textZip[j].setVisibility(View.VISIBLE);
                                if (formWiseTextCity.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash = formWiseTextCity.get(i);
                                    hash.put(j, textcity[j]);
                                    formWiseTextCity.put(i, hash);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash = new HashMap<>();
                                    hash.put(j, textcity[j]);
                                    formWiseTextCity.put(i, hash);
                                }
                                if (formWiseTextState.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash = formWiseTextState.get(i);
                                    hash.put(j, textState[j]);
                                    formWiseTextState.put(i, hash);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash = new HashMap<>();
                                    hash.put(j, textState[j]);
                                    formWiseTextState.put(i, hash);
                                }
                                if (formWiseTextZipCode.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash = formWiseTextZipCode.get(i);
                                    hash.put(j, textZip[j]);
                                    formWiseTextZipCode.put(i, hash);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash = new HashMap<>();
                                    hash.put(j, textZip[j]);
                                    formWiseTextZipCode.put(i, hash);
                                }

                                rowAddress2.addView(textZip[j]);
                                rowAddress2.addView(textCountry[j]);

                                layoutAdress.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                // The layout params set here are replaced by the margin-adjusted
                                // copy further down.
                                layoutAdress.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                arrayAddressEdittext.add(etAddress[j]);
                                arrayAddressEdittext.add(etCity[j]);
                                arrayAddressEdittext.add(etState[j]);
                                arrayAddressEdittext.add(etZipCode[j]);

                                etCity[j].setVisibility(View.VISIBLE);
                                etState[j].setVisibility(View.VISIBLE);
                                etZipCode[j].setVisibility(View.VISIBLE);

                                layoutAdress.addView(rowAddress, rowParams2);
                                layoutAdress.addView(rowAddress2);

                                tvLabel[j].setBackgroundColor(context.getResources().getColor(R.color.ticketing_label_background));
                                tvLabel[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                linearLayoutBoxAddress[j].addView(tvLabel[j]);
                                final TableLayout.LayoutParams paramsAddress = (TableLayout.LayoutParams) layoutAdress.getLayoutParams();
                                paramsAddress.setMargins(Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                layoutAdress.setLayoutParams(paramsAddress);

                                linearLayoutBoxAddress[j].addView(layoutAdress);
                                linearLayoutBoxAddress[j].setVisibility(View.VISIBLE);

                                linearLayoutBoxAddress[j].setBackground(context.getResources().getDrawable(R.drawable.ticketing_box_layout));

                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {

                                            final List<String> addAns = new ArrayList<String>();
                                            addAns.add(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                            System.out.println(addAns);

                                            for (int r = 0; r < addAns.size(); r++) {

                                                System.out.println(addAns.get(r).contains("address"));
                                                System.out.println(addAns.get(r));

                                                try {
                                                    // A saved address answer is a JSON object with
                                                    // address, city, state and zipcode keys. A missing
                                                    // key throws JSONException, which is logged, so the
                                                    // later keys are left blank.
                                                    JSONObject jsonO = new JSONObject(addAns.get(r).toString());

                                                    System.out.println(jsonO);
                                                    etAddress[j].setText(jsonO.get("address").toString());
                                                    addressString = jsonO.get("address").toString();
                                                    etCity[j].setText(jsonO.get("city").toString());
                                                    cityString = jsonO.get("city").toString();
                                                    etState[j].setText(jsonO.get("state").toString());
                                                    stateString = jsonO.get("state").toString();
                                                    etZipCode[j].setText(jsonO.get("zipcode").toString());
                                                    zipString = jsonO.get("zipcode").toString();

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    // addressIndex holds field positions of required address
                                    // blocks. Positions repeat across forms, so duplicates are
                                    // skipped.
                                    if (!addressIndex.contains(j)) {
                                        addressIndex.add(j);
                                    }
                                    // The same list is added to both collections.
                                    // arrayAddressEdittext is replaced with a new list right
                                    // after, so the next field starts empty.
                                    arrayRequiredAddress.add(arrayAddressEdittext);
                                }
                                arrayAddress.add(arrayAddressEdittext);
                                arrayAddressEdittext = new ArrayList<>();

                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);

                                if (!teamAvailbale) {
                                    etTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    textTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                textInputMain[j].setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(FORMDESCRIPTION)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                cbOption[j].setVisibility(View.GONE);

                                etFieldText[j].setInputType(InputType.TYPE_CLASS_TEXT);
                                etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + builder);

                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                btnNext[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEAM)) {

                                teamAvailbale = true;
                                arrayTeamLabel.add(formArray.get(fields).get(j).get(LABEL));

                                // Fresh EditTexts replace the ones built earlier. The layout
                                // params on the next line go to the old email view before it is
                                // replaced, so the new one keeps defaults.
                                etTeamName[j] = new EditText(context);

                                etTeamName[j].setHint("Name");
                                etTeamName[j].setTag("Name");
                                etTeamName[j].setSingleLine(true);
                                etTeamEmail[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etTeamEmail[j] = new EditText(context);

                                etTeamEmail[j].setHint("Email-id");
                                etTeamEmail[j].setTag("Email");
                                etTeamEmail[j].setTypeface(typeFace);
                                etTeamName[j].setTypeface(typeFace);
                                etTeamEmail[j].setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                etTeamName[j].setTextSize(15);
                                etTeamEmail[j].setTextSize(15);
                                etTeamEmail[j].setSingleLine(true);

                                arrayTeamEdittext.add(etTeamName[j]);
                                arrayTeamEdittext.add(etTeamEmail[j]);

                                arrayTeam2.add("name");
                                arrayTeam2.add("email");
                                textTeamName[j].setTypeface(typeFace);
                                textTeamEmail[j].setTypeface(typeFace);

                                textTeamName[j].addView(etTeamName[j]);
                                textTeamName[j].setVisibility(View.VISIBLE);
                                textTeamEmail[j].addView(etTeamEmail[j]);
                                textTeamEmail[j].setVisibility(View.VISIBLE);

                                if (formWiseTextTeamEmail.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash = formWiseTextTeamEmail.get(i);
                                    if (hash == null) {
                                        hash = new HashMap<>();
                                    }
                                    hash.put(j, textTeamEmail[j]);
                                    formWiseTextTeamEmail.put(i, hash);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash = new HashMap<>();
                                    hash.put(j, textTeamEmail[j]);
                                    formWiseTextTeamEmail.put(i, hash);
                                }
                                if (formWiseTextTeamName.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash1 = formWiseTextTeamName.get(i);
                                    if (hash1 == null) {
                                        hash1 = new HashMap<>();
                                    }
                                    hash1.put(j, textTeamName[j]);
                                    formWiseTextTeamName.put(i, hash1);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash2 = new HashMap<>();
                                    hash2.put(j, textTeamName[j]);
                                    formWiseTextTeamName.put(i, hash2);
                                }

                                layoutTeam.addView(textTeamName[j]);
                                layoutTeam.addView(textTeamEmail[j]);

                                tvLabel[j].setBackgroundColor(context.getResources().getColor(R.color.ticketing_label_background));
                                tvLabel[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                linearLayoutBoxTeam[j].addView(tvLabel[j]);
                                final TableLayout.LayoutParams paramsTeam = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                paramsTeam.setMargins(Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                layoutTeam.setLayoutParams(paramsTeam);
                                linearLayoutBoxTeam[j].addView(layoutTeam);

                                linearLayoutBoxTeam[j].setVisibility(View.VISIBLE);

                                linearLayoutBoxTeam[j].setBackground(context.getResources().getDrawable(R.drawable.ticketing_box_layout));
                                System.out.println("registerArrayTeamMain -- " + registerArrayTeamMain);

                                // team indexes registerArrayTeamMain, which spans every ticket. It
                                // starts at 0 for each form and only advances when more than one
                                // team list exists.
                                if (!registerArrayTeamMain.isEmpty()) {

                                    for (int t = 0; t < registerArrayTeamMain.get(team).size(); t++) {

                                        final TextView[] tvLabelTeam = new TextView[registerArrayTeamMain.get(team).size()];
                                        tvLabelTeam[t] = new TextView(context);
                                        tvLabelTeam[t].setText(registerArrayTeamMain.get(team).get(t).get(LABEL));

                                        DisplayMetrics displayMetrics = new DisplayMetrics();
                                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                                        int widthTeam = displayMetrics.widthPixels;
                                        final EditText etTeam = new EditText(context);
                                        etTeam.setTextSize(15);
                                        etTeam.setTypeface(typeFace);
                                        etTeam.setSingleLine(true);

                                        etTeam.setHint(registerArrayTeamMain.get(team).get(t).get(LABEL_OPTION_Team));
                                        etTeam.setLayoutParams(new TableRow.LayoutParams(widthTeam, LinearLayout.LayoutParams.WRAP_CONTENT));

                                        TextInputLayout textInputTeam = new TextInputLayout(context);
                                        textInputTeam.setTypeface(typeFace);
                                        textInputTeam.addView(etTeam);
                                        textInputTeam.setVisibility(View.VISIBLE);

                                        if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                            // Required team sub-fields are grouped by field
                                            // position j, so validation can check every extra
                                            // input of that team block.
                                            ArrayList<TextInputLayout> allFields = textTeam.get(j);

                                            if (allFields == null) {
                                                ArrayList<TextInputLayout> allFields1 = new ArrayList<TextInputLayout>();
                                                allFields1.add(textInputTeam);
                                                textTeam.put(j, allFields1);
                                            } else {
                                                allFields.add(textInputTeam);
                                                textTeam.put(j, allFields);
                                            }
                                        }

                                        arrayTeam3.add(etTeam);
                                        arrayTeamTV.add(tvLabelTeam[t]);

                                        rowParams2.weight = 1.0f;
                                        rowParams2.bottomMargin = 5;

                                        rowTeam.addView(textInputTeam);
                                        // Each sub-field gets its own TableRow, and a new row is
                                        // made right after, so no row is added twice.
                                        layoutTeam.addView(rowTeam);

                                        rowTeam = new TableRow(context);

                                        if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                            for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                                if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                                    List<String> teamAns = new ArrayList<String>();
                                                    System.out.println(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                                    teamAns.add(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                                    System.out.println(teamAns);

                                                    for (int r = 0; r < teamAns.size(); r++) {
                                                        try {
                                                            JSONObject jsonO = new JSONObject(teamAns.get(r).toString());

                                                            System.out.println(jsonO);
                                                            etTeamName[j].setText(jsonO.get("name").toString());
                                                            etTeamEmail[j].setText(jsonO.get("email").toString());

                                                            if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")
                                                                    && validateEmail(jsonO.get("email").toString())
                                                                    && (validEmailTeamFormMap != null)) {
                                                                // A valid saved team email marks that field as state
                                                                // 0 (valid) for form i before its required default
                                                                // of 2 is set. Because containsKey is checked below,
                                                                // the 0 is kept.
                                                                HashMap<Integer, Integer> teamEmail = validEmailTeamFormMap.get(i);

                                                                if (teamEmail != null) {
                                                                    teamEmail.put(j, 0);
                                                                } else {
                                                                    teamEmail = new HashMap<>();
                                                                    teamEmail.put(j, 0);
                                                                }
                                                                validEmailTeamFormMap.put(i, teamEmail);
                                                            }

                                                            String teamFields = registerArrayTeamMain.get(team).get(t).get(LABEL).toString();
                                                            // The saved team JSON is looked up with the
                                                            // sub-field label as its key. A label with no
                                                            // matching key throws, leaving that input blank.
                                                            etTeam.setText(jsonO.get(teamFields).toString());

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        EditText etTeamRequired = new EditText(context);
                                    }
                                }

                                arrayTeam33.add(arrayTeam3);
                                arrayTeamLabelMain.add(arrayTeamTV);
                                arrayTeam.add(arrayTeamEdittext);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL) + redSpannable);

                                    if (!teamIndex.contains(j)) {
                                        teamIndex.add(j);
                                    }

                                    HashMap<Integer, Integer> teamCurrentForm = validEmailTeamFormMap.get(i);
                                    if (teamCurrentForm == null) {
                                        teamCurrentForm = new HashMap<>();
                                        // A required team email starts in state 2 (empty) unless
                                        // an earlier entry already exists for this position.
                                        teamCurrentForm.put(j, 2);
                                    } else {
                                        if (!teamCurrentForm.containsKey(j))
                                            teamCurrentForm.put(j, 2);
                                    }
                                    validEmailTeamFormMap.put(i, teamCurrentForm);

                                    arrayTeam2Required.add("name");
                                    arrayTeam2Required.add("email");
                                    HashMap<Integer, Boolean> teamRequired = teamRequiredFormMap.get(i);
                                    if (teamRequired == null) {
                                        teamRequired = new HashMap<>();
                                        teamRequired.put(j, true);
                                    } else {
                                        if (!teamRequired.containsKey(j))
                                            teamRequired.put(j, true);
                                    }
                                    teamRequiredFormMap.put(i, teamRequired);
                                    arrayTeamRequired.add(arrayTeamEdittext);
                                } else {

                                    HashMap<Integer, Boolean> teamRequired = teamRequiredFormMap.get(i);
                                    if (teamRequired == null) {
                                        teamRequired = new HashMap<>();
                                        teamRequired.put(j, false);
                                    } else {
                                        if (!teamRequired.containsKey(j))
                                            teamRequired.put(j, false);
                                    }
                                    teamRequiredFormMap.put(i, teamRequired);

                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                }

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    arrayTeam33Required.add(arrayTeam3);
                                }

                                arrayTeamEdittext = new ArrayList<>();
                                arrayTeam3 = new ArrayList<>();
                                arrayTeamTV = new ArrayList<>();

                                // With a single team definition list, every team field reuses
                                // index 0.
                                if (registerArrayTeamMain.size() != 1) {
                                    team++;
                                }

                                cbOption[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                btnNext[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                textInputMain[j].setVisibility(View.GONE);

                                etDOB[j].setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(RADIO)) {

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                }

                                radioLabel.add(formArray.get(fields).get(j).get(LABEL));

                                radioLabelMain.add(radioLabel);

                                // registerArrayRadioMain2 is indexed by ticket, then by the
                                // radio's order among this form's radio fields. The radio counter
                                // must advance once per radio field to stay aligned.
                                for (int rr = 0; rr < registerArrayRadioMain2.get(fields).get(radio).size(); rr++) {

                                    radioButton.setTypeface(typeFace);
                                    radioButton.setText(registerArrayRadioMain2.get(fields).get(radio).get(rr).get(LABEL_OPTION_RADIO));
                                    arrayRadio.add(radioButton);

                                    radioGroup.addView(radioButton);
                                    // The last created RadioButton is never added to a group. The
                                    // branch's radioButton GONE calls below act on that spare
                                    // view.
                                    radioButton = new RadioButton(context);

                                    etAddress[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    spinnerDropdown.setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }

                                // radioInculdeMain holds one list per "include other" field across
                                // all tickets. radioIncludeCount advances once per ticket, not per
                                // field.
                                if (radioInculdeMain.size() != 0) {
                                    for (int inr = 0; inr < radioInculdeMain.get(radioIncludeCount).size(); inr++) {

                                        if (formArray.get(fields).get(j).get(LABEL).equalsIgnoreCase(radioInculdeMain.get(radioIncludeCount).get(inr).get(LABEL))) {
                                            RadioButton radioButton1 = new RadioButton(context);

                                            radioButton1.setText("Other");

                                            radioGroup.addView(radioButton1);
                                            editIncludeRadio[j].setVisibility(View.VISIBLE);
                                            editIncludeRadio[j].setSingleLine(true);
                                            editIncludeRadio[j].setTypeface(typeFace);
                                            // The group is added inside the loop over include
                                            // entries. This relies on that list holding a single
                                            // entry, because a view can have only one parent.
                                            layoutRadio.addView(radioGroup);
                                            arrayEditTextRadioInclude.add(editIncludeRadio[j]);
                                            editIncludeRadio[j].setPadding(10, 10, 10, 10);
                                            layoutRadio.addView(editIncludeRadio[j]);

                                            arrayRadio.add(radioButton1);

                                            RadioButton radioButton2 = new RadioButton(context);

                                        } else {
                                            layoutRadio.addView(radioGroup);
                                            editIncludeRadio[j].setVisibility(View.GONE);
                                        }

                                        if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                            for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                                if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                                    String check = formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS).toString().trim();

                                                    System.out.println(check);
                                                    for (int intCheckbox = 0; intCheckbox < arrayRadio.size(); intCheckbox++) {
                                                        if (check.equalsIgnoreCase(arrayRadio.get(intCheckbox).getText().toString().trim())) {
                                                            arrayRadio.get(intCheckbox).setChecked(true);
                                                            editIncludeRadio[j].setText("");
                                                        } else {
                                                            // Answer not among the options: select "Other" and show it
                                                            arrayRadio.get(arrayRadio.size() - 1).setChecked(true);

                                                            if (arrayRadio.get(arrayRadio.size() - 1).isChecked()) {
                                                                editIncludeRadio[j].setText(check);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // A new EditText replaces the one just placed, so later
                                        // writes to editIncludeRadio[j] do not reach the visible
                                        // view.
                                        editIncludeRadio[j] = new EditText(context);
                                    }
                                } else {
                                    layoutRadio.addView(radioGroup);
                                }

                                tvLabel[j].setBackgroundColor(context.getResources().getColor(R.color.ticketing_label_background));
                                tvLabel[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()));

                                linearLayoutBoxRadio[j].addView(tvLabel[j]);

                                final TableLayout.LayoutParams paramsRadio = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                paramsRadio.setMargins(Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()));
                                layoutRadio.setLayoutParams(paramsRadio);
                                layoutRadio.addView(RadioErrorLayout[j]);

                                linearLayoutBoxRadio[j].addView(layoutRadio);
                                linearLayoutBoxRadio[j].setVisibility(View.VISIBLE);

                                linearLayoutBoxRadio[j].setBackground(context.getResources().getDrawable(R.drawable.ticketing_box_layout));

                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                            String check = formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS).toString().trim();

                                            System.out.println(check);
                                            for (int intCheckbox = 0; intCheckbox < arrayRadio.size(); intCheckbox++) {
                                                if (check.equalsIgnoreCase(arrayRadio.get(intCheckbox).getText().toString().trim())) {
                                                    arrayRadio.get(intCheckbox).setChecked(true);
                                                }
                                            }
                                        }
                                    }
                                }

                                // arrayRadio is shared at activity level and reset after this
                                // point, giving each radio field its own button list.
                                arrayRadio2.add(arrayRadio);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    arrayRadio2Required.add(arrayRadio);

                                    TextView textview = new TextView(context);
                                    textview.setTypeface(typeFace);
                                    textview.setText(errorMsg);
                                    textview.setTextColor(Color.RED);
                                    textview.setVisibility(View.GONE);
                                    textview.setTextSize(12);
                                    textview.setPadding(10, 0, 0, 0);
                                    tvRadioError.add(textview);
                                    RadioErrorLayout[j].addView(textview);
                                    RadioErrorLayout[j].setVisibility(View.VISIBLE);
                                }

                                arrayRadio = new ArrayList<>();

                                // radio counts radio fields within the current form. It is the
                                // second index into registerArrayRadioMain2.
                                radio++;

                                etFieldText[j].setVisibility(View.GONE);

                                btnSubmitForm.setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                tvTicketName[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }

                                textInputMain[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                cbOption[j].setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(CHECKBOXES)) {
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                }
                                checkLabel.add(formArray.get(fields).get(j).get(LABEL));
                                checkLabelMain.add(checkLabel);

                                // a is an activity field reused as a loop counter. The dropdown
                                // dialog also loops with it.
                                for (a = 0; a < registerArrayCheckBoxMain2.get(fields).get(checkBox).size(); a++) {

                                    cbOption[j].setTypeface(typeFace);
                                    cbOption[j].setText(registerArrayCheckBoxMain2.get(fields).get(checkBox).get(a).get(LABEL_OPTION_CB));

                                    arrayCheckBox.add(cbOption[j]);

                                    rowCheckbox.setPadding(Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(5, context.getResources()), 0);
                                    rowCheckbox.addView(cbOption[j]);

                                    layoutChcekbox.addView(rowCheckbox);
                                    rowCheckbox = new TableRow(context);

                                    cbOption[j] = new CheckBox(context);
                                }

                                // checkIncludeCount indexes lists per ticket, so only the first
                                // include entry of each ticket lines up.
                                if (!checkInculdeMain.isEmpty()) {
                                    for (int inc = 0; inc < checkInculdeMain.get(checkIncludeCount).size(); inc++) {

                                        if (formArray.get(fields).get(j).get(LABEL).equalsIgnoreCase(checkInculdeMain.get(checkIncludeCount).get(inc).get(LABEL))) {

                                            editIncludeCheck[j].setVisibility(View.VISIBLE);
                                            editIncludeCheck[j].setSingleLine(true);

                                            arrayEditTextCheckInclude.add(editIncludeCheck[j]);

                                            cbOption[j] = new CheckBox(context);

                                            cbOption[j].setTypeface(typeFace);
                                            cbOption[j].setText("Other");
                                            final TableLayout.LayoutParams paramsOther = new TableLayout.LayoutParams(convertDipToPixels(context, 250), TableLayout.LayoutParams.WRAP_CONTENT);
                                            paramsOther.setMargins(Utils.dpToPx(10, context.getResources()), 0, Utils.dpToPx(10, context.getResources()), 0);

                                            editIncludeCheck[j].setLayoutParams(paramsOther);

                                            rowCheckbox.addView(cbOption[j]);
                                            rowCheckbox.setPadding(Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(5, context.getResources()), 0);
                                            layoutChcekbox.addView(rowCheckbox);
                                            layoutChcekbox.addView(editIncludeCheck[j]);

                                            arrayCheckBox.add(cbOption[j]);

                                            rowCheckbox = new TableRow(context);
                                            cbOption[j] = new CheckBox(context);
                                        }
                                    }
                                }

                                tvLabel[j].setBackgroundColor(context.getResources().getColor(R.color.ticketing_label_background));
                                tvLabel[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                linearLayoutBoxCheckBox[j].addView(tvLabel[j]);

                                final LinearLayout.LayoutParams paramsCheckBoxError = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                checkBoxErrorLayout[j].setLayoutParams(paramsCheckBoxError);
                                checkBoxErrorLayout[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                layoutChcekbox.addView(checkBoxErrorLayout[j]);

                                linearLayoutBoxCheckBox[j].addView(layoutChcekbox);
                                linearLayoutBoxCheckBox[j].setVisibility(View.VISIBLE);

                                linearLayoutBoxCheckBox[j].setBackground(context.getResources().getDrawable(R.drawable.ticketing_box_layout));

                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                            String check = formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS).toString().trim();
                                            String stringOther = "";
                                            try {
                                                // Answer format: {"option":[...], "other":["1", text]}
                                                JSONObject json = new JSONObject(check);
                                                System.out.println(json);
                                                String stringSelected;

                                                if (json.has("option")) {
                                                    JSONArray jsonArray = json.getJSONArray("option");
                                                    for (int ii = 0; ii < jsonArray.length(); ii++) {
                                                        stringSelected = jsonArray.getString(ii);

                                                        for (int intCheckbox = 0; intCheckbox < arrayCheckBox.size(); intCheckbox++) {
                                                            if (stringSelected.equalsIgnoreCase(arrayCheckBox.get(intCheckbox).getText().toString().trim())) {
                                                                arrayCheckBox.get(intCheckbox).setChecked(true);
                                                            }
                                                        }
                                                    }
                                                }

                                                if (json.has("other")) {
                                                    JSONArray jsonArray = json.getJSONArray("other");
                                                    stringSelected = jsonArray.getString(0);
                                                    String stringOtherAns = jsonArray.getString(1);

                                                    // When the flag is not "1", stringOther stays empty.
                                                    // No checkbox label equals it, so only the Other
                                                    // text is restored.
                                                    if (stringSelected.equalsIgnoreCase("1")) {
                                                        stringOther = "Other";
                                                    }
                                                    for (int intCheckbox = 0; intCheckbox < arrayCheckBox.size(); intCheckbox++) {
                                                        if (stringOther.equalsIgnoreCase(arrayCheckBox.get(intCheckbox).getText().toString().trim())) {
                                                            arrayCheckBox.get(intCheckbox).setChecked(true);
                                                            editIncludeCheck[j].setText(stringOtherAns);
                                                        } else {
                                                            editIncludeCheck[j].setText(stringOtherAns);
                                                        }
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                arrayCheck.add(arrayCheckBox);
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    arrayCheckRequired.add(arrayCheckBox);

                                    TextView textview = new TextView(context);
                                    textview.setTypeface(typeFace);
                                    textview.setText(errorMsg);
                                    textview.setTextColor(Color.RED);
                                    textview.setTextSize(12);
                                    textview.setPadding(10, 0, 0, 0);
                                    textview.setVisibility(View.GONE);
                                    tvCheckBoxError.add(textview);
                                    checkBoxErrorLayout[j].addView(textview);
                                    checkBoxErrorLayout[j].setVisibility(View.VISIBLE);
                                }

                                arrayCheckBox = new ArrayList<>();

                                // checkBox counts checkbox fields within the form and indexes
                                // registerArrayCheckBoxMain2.
                                checkBox++;

                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                spinnerDropdown.setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                tvTicketName[j].setVisibility(View.GONE);
                                textInputMain[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DROPDOWN)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etDropDown[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etDropDown[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                dropDownLabel.add(formArray.get(fields).get(j).get(LABEL));
                                etDropDown[j].setFocusable(false);
                                etDropDown[j].setTextSize(15);
                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                            etDropDown[j].setText(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }

                                // Final copies keep the dropdown, ticket and field indexes for the
                                // click listener, which runs after the loop has moved on.
                                final int dropDownFinal = dropDown;
                                final int fieldsFinal = fields;
                                final int jValue = j;
                                etDropDown[j].setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {

                                        final Dialog dialogMessageSend = new Dialog(context);
                                        dialogMessageSend.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                        dialogMessageSend.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialogMessageSend.setContentView(R.layout.layout_register_dropdown);
                                        Window window = dialogMessageSend.getWindow();
                                        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        window.setGravity(Gravity.TOP);
                                        final LinearLayout linearLayout2 = (LinearLayout) dialogMessageSend.findViewById(R.id.linearRegisterDropDown);

                                        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10);

                                        final ListView listView = new ListView(context);

                                        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice);
                                        System.out.println(dropDownFinal);
                                        System.out.println(registerArrayDropdownMain2);
                                        System.out.println(registerArrayDropdownMain2.size());
                                        System.out.println(registerArrayDropdownMain2);
                                        // Options are read at click time from the ticket index and
                                        // the dropdown's order among this form's dropdown fields.
                                        for (a = 0; a < registerArrayDropdownMain2.get(fieldsFinal).get(dropDownFinal).size(); a++) {
                                            adapter.add(registerArrayDropdownMain2.get(fieldsFinal).get(dropDownFinal).get(a).get(LABEL_OPTION_Dropdown));
                                        }
                                        listView.setAdapter(adapter);
                                        final android.widget.Button button = new android.widget.Button(context);
                                        button.setTextColor(Color.WHITE);
                                        button.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

                                        button.setText("Select");

                                        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                        listView.setItemsCanFocus(false);
                                        button.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                                SparseBooleanArray checked = listView.getCheckedItemPositions();

                                                ArrayList<String> selectedItems = new ArrayList<String>();
                                                // The list is in single-choice mode, so at most one
                                                // checked position is expected. The loop still
                                                // collects every true entry.
                                                for (int i = 0; i < checked.size(); i++) {
                                                    // Item position in adapter
                                                    int position = checked.keyAt(i);
                                                    if (checked.valueAt(i))
                                                        selectedItems.add(adapter.getItem(position));
                                                }

                                                String[] outputStrArr = new String[selectedItems.size()];

                                                // The text is rebuilt from the whole array on each
                                                // pass, so the final pass sets the full
                                                // newline-joined selection.
                                                for (int i = 0; i < selectedItems.size(); i++) {
                                                    outputStrArr[i] = selectedItems.get(i);

                                                    StringBuilder builder = new StringBuilder();
                                                    for (String details : outputStrArr) {
                                                        builder.append(details + System.getProperty("line.separator"));
                                                    }

                                                    etDropDown[jValue].setText(builder.toString().trim());

                                                    interestSelected = etDropDown[jValue].getText().toString().trim();
                                                }

                                                dialogMessageSend.dismiss();
                                            }
                                        });

                                        linearLayout2.addView(listView, layoutParams2);
                                        linearLayout2.addView(button, layoutButtonDD);
                                        dialogMessageSend.show();
                                    }
                                });

                                arrayDropDown.add(etDropDown[j]);
                                arrayDropDownMain.add(arrayDropDown);
                                arrayDropDown = new ArrayList<>();

                                // dropDown must advance once per dropdown field to match
                                // registerArrayDropdownMain2's inner index.
                                dropDown++;

                                cbOption[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                btnNext[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                textInputMain[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));

                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                cbOption[j].setVisibility(View.GONE);
                                etFieldText[j].setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                                etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));

                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }

                                spinnerDropdown.setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                textInputMain[j].setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);
                            }

                            // Required date layouts get tag "1" and are collected per form index
                            // in DOBFormMap for validation on Next.
                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE)) {
                                if (Boolean.valueOf(formArray.get(fields).get(j).get(REQUIRED))) {
                                    etDOB[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                    textInputDOB[j].setTag(String.valueOf("1"));

                                    if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE) && formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                        List<TextInputLayout> listDOB = DOBFormMap.get(i);
                                        if (listDOB != null) {
                                            listDOB.add(textInputDOB[j]);
                                        } else {
                                            listDOB = new ArrayList<>();
                                            listDOB.add(textInputDOB[j]);
                                        }
                                        DOBFormMap.put(i, listDOB);
                                    }
                                } else {
                                    etDOB[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                final int jValue = j;
                                etDOB[j].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        final Calendar myCalendar = Calendar.getInstance();
                                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                            @Override
                                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                myCalendar.set(Calendar.YEAR, year);
                                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                dobTimeMillies = myCalendar.getTimeInMillis();
                                                // The picked date is written in dd/MM/yyyy, for
                                                // example 5 March 2024 gives 05/03/2024. It also
                                                // goes into the hidden etFieldText, whose value is
                                                // submitted.
                                                etDOB[jValue].setText(getDateFromMillis(dobTimeMillies, "dd/MM/yyyy"));
                                                etFieldText[jValue].setText(getDateFromMillis(dobTimeMillies, "dd/MM/yyyy"));
                                                dateOfBirth = etDOB[jValue].getText().toString();

                                                dateData = etDOB[jValue].getText().toString().trim();

                                                etDOB[jValue].setTextColor(context.getResources().getColor(R.color.black));
                                            }
                                        };

                                        // The picker opens on today's date, not on any date
                                        // already in the field.
                                        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

                                        datePickerDialog.show();
                                    }
                                });
                            }

                            // A watcher is attached to every field's etTeamEmail, even for
                            // non-team fields. It only acts when the edited text matches a tracked
                            // team email layout of currentForm.
                            etTeamEmail[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                    teamEmail = arg0.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    HashMap<Integer, Integer> teamEmail = validEmailTeamFormMap.get(currentForm);

                                    if (teamEmail != null) {
                                        for (Map.Entry<Integer, Integer> entry : teamEmail.entrySet()) {
                                            int k = entry.getKey();

                                            if (formWiseTextTeamEmail != null && formWiseTextTeamEmail.get(currentForm) != null) {
                                                HashMap<Integer, TextInputLayout> hashMap = formWiseTextTeamEmail.get(currentForm);
                                                if (hashMap.get(k) != null) {

                                                    TextInputLayout textInputLayout = hashMap.get(k);

                                                    if (textInputLayout != null && textInputLayout.getEditText() != null && textInputLayout.getEditText().getText().toString().equals(editable.toString())) {
                                                        int flag = entry.getValue();
                                                        HashMap<Integer, Boolean> teamRequiredMap = teamRequiredFormMap.get(currentForm);
                                                        // Unboxing throws if teamRequiredFormMap has no
                                                        // entry for position k of currentForm.
                                                        boolean teamRequired = teamRequiredMap.get(k);

                                                        if (editable.length() > 0) {

                                                            if (!validateEmail(editable.toString())) {
                                                                textInputLayout.setError("Please enter a valid email address!");
                                                                textInputLayout.setTypeface(typeFace);
                                                                textInputLayout.setErrorEnabled(true);
                                                                //Email Validation fails
                                                                flag = 1;
                                                            } else {
                                                                textInputLayout.setError(null);
                                                                textInputLayout.setErrorEnabled(false);
                                                                flag = 0;
                                                            }
                                                        } else {
                                                            if (teamRequired) {
                                                                textInputLayout.setError(errorMsg);
                                                                textInputLayout.setTypeface(typeFace);
                                                                textInputLayout.setErrorEnabled(true);
                                                                flag = 2;
                                                            } else {
                                                                textInputLayout.setError(null);
                                                                textInputLayout.setErrorEnabled(false);
                                                                flag = 0;
                                                            }
                                                        }
                                                        teamEmail.put(k, flag);
                                                        validEmailTeamFormMap.put(currentForm, teamEmail);
                                                    }
                                                }
                                            }
                                        }

                                        Log.e("listener", "email team default text change listener called!");
                                    }
                                }
                            });
                            etTeamName[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    teamName = s.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEXT) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(NUMBER) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email")
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE)
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)) {

                                // arrayEditText is shared across this form's fields and reset
                                // after the form. The same list object is added to arrayEdit once
                                // per text-like field.
                                arrayEditText.add(etFieldText[j]);
                                arrayEdit.add(arrayEditText);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    arrayEditTextRequired.add(etFieldText[j]);
                                    arrayEditRequired.add(arrayEditTextRequired);
                                }
                            }

                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEXT) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(NUMBER) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email")
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE)
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)) {

                                arrayTextLabel.add(tvLabel[j]);
                                arrayLabel.add(arrayTextLabel);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    arrayTextLabelRequired.add(tvLabel[j]);
                                    arrayLabelRequired.add(arrayTextLabelRequired);
                                }
                            }

                            // Only the last custom field gets a visible button. It reads "Proceed"
                            // on the final form overall and "Next" before that.
                            if (j == formArray.get(fields).size() - 1) {
                                btnNext[j].setVisibility(View.VISIBLE);
                                btnNext[j].setTextColor(Color.WHITE);
                                btnNext[j].setGravity(Gravity.CENTER);
                                if (i == totalSize - 1) {
                                    btnNext[j].setText("Proceed");
                                } else {
                                    btnNext[j].setText("Next");
                                }
                                btnNext[j].setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                            }
                            if (j == 0) {
                                tvTicketName[j].setVisibility(View.VISIBLE);
                            }
                            tvTicketName[j].setText(ticketName);
                            tvTicketName[j].setTextSize(18);

                            tvTicketName[j].setTypeface(typeFace, Typeface.BOLD);

                            tvLabel[j].setTypeface(typeFace);

                            etFieldText[j].setTypeface(typeFace);

                            etAddress[j].setTypeface(typeFace);

                            etTeamName[j].setTypeface(typeFace);

                            etTeamEmail[j].setTypeface(typeFace);
                            etDropDown[j].setTypeface(typeFace);

                            etDOB[j].setTypeface(typeFace);

                            etTime.setTypeface(typeFace);

                            btnNext[j].setTypeface(typeFace);

                            if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                if (formArrayDataMain.get(fields).get(formVal).size() != 0) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        // This prefill uses exact label equality ignoring case,
                                        // unlike the containment match in the type branches. The
                                        // email check below marks a valid saved email as state 0.
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(formArray.get(fields).get(j).get(LABEL).trim())) {

                                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email")) {
                                                if ((validEmailTypeFormMap != null) && validateEmail(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS))) {
                                                    HashMap<Integer, Integer> hashmap = validEmailTypeFormMap.get(i);

                                                    if (hashmap != null) {
                                                        hashmap.put(j, 0);
                                                    } else {
                                                        hashmap = new HashMap<>();
                                                        hashmap.put(j, 0);
                                                    }
                                                    validEmailTypeFormMap.put(i, hashmap);
                                                }
                                            }

                                            etFieldText[j].setText(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            }

                            // For time fields, etTime was already placed in textInputMain. A
                            // TextInputLayout accepts only one EditText, so etFieldText is kept
                            // out.
                            if (!formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)) {
                                textInputMain[j].addView(etFieldText[j]);
                            }

                            textInputMain[j].setHintAnimationEnabled(true);
                            textInputMain[j].setHintEnabled(true);

                            textInputMain[j].setEnabled(true);

                            // Required email layouts are stored per form and position so the Next
                            // handler can show errors on them.
                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email") && formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                HashMap<Integer, TextInputLayout> textInputLayoutHashMap = emailTypeTextInputLayoutFormMap.get(i);
                                if (textInputLayoutHashMap != null) {
                                    textInputLayoutHashMap.put(j, textInputMain[j]);
                                } else {
                                    textInputLayoutHashMap = new HashMap<>();
                                    textInputLayoutHashMap.put(j, textInputMain[j]);
                                }
                                emailTypeTextInputLayoutFormMap.put(i, textInputLayoutHashMap);
                            }

                            if ((formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEXT) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(NUMBER) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email")
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE)
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)
                            ) && formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                HashMap<Integer, TextInputLayout> textInputLayoutHashMap = editTextRequiredFormMap.get(i);

                                if (textInputLayoutHashMap != null) {
                                    textInputLayoutHashMap.put(j, textInputMain[j]);
                                } else {
                                    textInputLayoutHashMap = new HashMap<>();
                                    textInputLayoutHashMap.put(j, textInputMain[j]);
                                }
                                editTextRequiredFormMap.put(i, textInputLayoutHashMap);
                            }

                            textInputDOB[j].addView(etDOB[j]);

                            textInputDOB[j].setHintAnimationEnabled(true);
                            textInputDOB[j].setHintEnabled(true);

                            textInputDOB[j].setEnabled(true);

                            linearRegisterChild[i].addView(textInputDOB[j]);

                            textInputDrop[j].addView(etDropDown[j]);
                            textInputDrop[j].setHintAnimationEnabled(true);
                            textInputDrop[j].setHintEnabled(true);

                            textInputDrop[j].setEnabled(true);

                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DROPDOWN) && formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                List<TextInputLayout> listDrop = DropDownFormMap.get(i);
                                if (listDrop != null) {
                                    listDrop.add(textInputDrop[j]);
                                } else {
                                    listDrop = new ArrayList<>();
                                    listDrop.add(textInputDrop[j]);
                                }
                                DropDownFormMap.put(i, listDrop);
                            }

                            linearRegisterChild[i].addView(textInputDrop[j]);

                            if (!formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(CHECKBOXES) &&
                                    !formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(RADIO) &&
                                    !formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(ADDRESS) &&
                                    !formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEAM)) {
                                linearRegisterChild[i].addView(tvLabel[j]);
                            }

                            // Hidden team email layouts are still added to layoutTeam, so this
                            // only triggers when no branch added anything.
                            if (layoutTeam.getChildCount() == 0) {
                                layoutTeam.setVisibility(View.GONE);
                            }

                            linearRegisterChild[i].addView(linearLayoutBoxTeam[j]);
                            linearRegisterChild[i].addView(linearLayoutBoxAddress[j]);
                            linearRegisterChild[i].addView(textInputMain[j]);
                            linearRegisterChild[i].addView(linearLayoutBoxCheckBox[j]);
                            linearRegisterChild[i].addView(linearLayoutBoxRadio[j]);
                            linearRegisterChild[i].addView(btnNext[j], layoutButton);

                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)) {

                                // The time field is not editable. It always shows the time when
                                // the form was built, in GMT+5:30, replacing any prefilled time.
                                etTime.setFocusable(false);
                                etTime.setText("");
                                etTime.append(localTime);
                                etFieldText[j].setText(localTime);

                                currentTime = etTime.getText().toString();
                            }

                            etAddress[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                    addressString = arg0.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                }

                                @Override
                                public void afterTextChanged(Editable arg0) {
                                }
                            });

                            etCity[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                    cityString = arg0.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                }

                                @Override
                                public void afterTextChanged(Editable arg0) {
                                }
                            });

                            etState[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                    stateString = arg0.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                }

                                @Override
                                public void afterTextChanged(Editable arg0) {
                                }
                            });

                            etZipCode[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                    zipString = arg0.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                }

                                @Override
                                public void afterTextChanged(Editable arg0) {
                                }
                            });

                            final int value = i;
                            final int jvalue = j;
                            final int fieldsValue = fields;
                            btnNext[j].setTag(ticketId.get(fields));
                            btnNext[j].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // All validation and submission for custom fields happens in
                                    // onClickFunction, which is given this form's view arrays and
                                    // the shared collections.
                                    onClickFunction(btnNext, jvalue, arrayEditTextDDMain, 0,
                                            arrayEditRequired, textInputMain, formArray,
                                            fieldsValue, etDOB, textInputDOB, etDropDown, textInputDrop,
                                            arrayLabelRequired, arrayEdit, arrayLabel, arrayDropDownMain,
                                            arrayRadio2Required, arrayEditTextRadioInclude,
                                            tvRadioError, tvCheckBoxError, arrayRadio2, arrayCheckRequired,
                                            arrayEditTextCheckInclude, arrayCheck,
                                            arrayAddress, textAdress, textcity, textState, textZip, arrayTeamRequired,
                                            textTeamName, textTeamEmail, arrayTeam33Required, arrayTeam33,
                                            arrayRadioDDMain, tvRadioGenderError,
                                            linearRegisterChild, value, tvFormaName, tvFormHead,
                                            arrayTeamLabel,
                                            arrayTeam2, arrayTeamLabelMain, ticketFormId,
                                            mapDataTicket, addressIndex,
                                            arrayRequiredAddress, teamIndex, textTeam, arrayTeam,
                                            textInputLayoutDefaultEmail,
                                            arrayTeamLabelCollection,
                                            addressLabelCollection);
                                }
                            });
                        }
                    }

                    arrayEditText = new ArrayList<>();
                    arrayEditTextRequired = new ArrayList<>();
                    arrayTeamEdittext = new ArrayList<>();
                    arrayTeam3 = new ArrayList<>();
                    arrayTextLabel = new ArrayList<>();

                    // Only the first form starts visible and highlighted. The others are hidden
                    // until a Next press reveals them in order.
                    if (i == 0) {
                        tvFormHead[i].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        linearRegisterChild[i].setVisibility(View.VISIBLE);
                        tvFormaName[i].setVisibility(View.VISIBLE);
                    } else {
                        tvFormHead[i].setTextColor(context.getResources().getColor(R.color.view_border));
                        linearRegisterChild[i].setVisibility(View.GONE);
                        tvFormaName[i].setVisibility(View.GONE);
                    }

                    int formHead = i + 1;
                    linearBtnRow[i].setTag(val);
                    tvFormHead[i].setTag(i);

                    linearBtnRow[i].setOrientation(LinearLayout.HORIZONTAL);
                    // The header is numbered from 1 and shows the ticket price, for example "Form
                    // #2\n(500)".
                    tvFormHead[i].setText("Form #" + formHead + "\n(" + arrayPrice.get(fields).get("price") + ")");
                    tvFormaName[i].setText(arrayName.get(fields).get("name"));
                    tvFormaName[i].setTextSize(18);
                    tvFormaName[i].setGravity(Gravity.CENTER);
                    tvFormaName[i].setPadding(5, 5, 5, 5);

                    tvFormHead[i].setTextSize(15);
                    tvFormHead[i].setPadding(5, 5, 5, 5);
                    tvFormHead[i].setGravity(Gravity.CENTER);
                    linearBtnRow[i].setGravity(Gravity.CENTER);

                    tvFormHead[i].setTypeface(typeFace);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        paramHead.setMargins(2, 0, 0, 0);
                        linearBtnRow[i].addView(tvFormHead[i], paramHead);
                    } else {
                        paramHead.setMargins(0, convertDipToPixels(context, 10), 0, 0);
                        linearBtnRow[i].addView(tvFormHead[i], paramHead);
                    }

                    linearFormQuantity.addView(linearBtnRow[i]);
                    linearRegister.addView(tvFormaName[i]);
                    linearRegister.addView(linearRegisterChild[i]);
                    // formVal counts forms within one ticket and selects which saved answer set
                    // prefills each.
                    formVal++;
                    radioVal++;

                    arrayTeamLabelCollection.add(arrayTeamLabel);
                    addressLabelCollection.add(addressLabel);
                    System.out.println("arrayTeamLabelCollection" + arrayTeamLabelCollection);
                }
                radioIncludeCount++;
                checkIncludeCount++;
                // val carries the running form index, so the next ticket's forms continue from
                // total. For example quantities 2 and 3 give forms 0–1 and then 2–4.
                val = total;
            }

            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }
}
