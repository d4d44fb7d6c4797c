package com.welvemex.social;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.razorpay.PaymentResultListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that renders one or more ticket registration forms, validates each before moving on and
 * takes Razorpay payment results. Most state is kept per form in maps keyed by the form index held
 * in currentForm.
 */
public class TicketingActivity extends AppCompatActivity implements View.OnClickListener,PaymentResultListener{


    private Context context;
    private Typeface typeFace;

    /**
     * Shared through the class rather than an instance, so its value lasts across instances of
     * this activity.
     */
    static public int flag = 0;
    /**
     * Shared message for every required field left empty. Invalid emails get their own message
     * instead.
     */
    private String errorMsg = "This field is required.";
    private List<TextInputLayout> textInputLayout;
    //For default fields
    private int defaultFieldsSize = 0;
    private String FIELD_TYPE = "field_type";
    private String DATE = "date";
    private String DROPDOWN = "dropdown";
    private String textField = "";
    private String textFieldRequired = "";
    private String textLabel = "";
    private String cbSelected = "";
    private String cbLabelText = "";
    private String radioLabelText="";
    private String radioSelected="";
    private String teamEditField = "";
    private String teamEditField2 = "";
    private String addressEditField = "";
    private String etdefaultField = "";
    private String radioDefaultSelected="";
    private String zipString = "";
    private String teamEmail="";
    private boolean addressAvailbale=false;
    private boolean teamAvailbale=false;
    private boolean addressRequired=false;
    /**
     * Index of the form being shown. Every per-form map below is read with this key, so it must be
     * set before validation runs.
     */
    private int currentForm=0;
    /**
     * Email status for each form: 0 = valid, 1 = filled but badly formed, 2 = empty. Validation
     * treats only 0 as passing.
     */
    private HashMap<Integer,Integer> validEmailFormMap = new HashMap<>();    //Hashmap for email check for every form
    /**
     * Form index -> (team member index -> email status, using the same 0/1/2 codes as
     * validEmailFormMap).
     */
    private HashMap<Integer, HashMap<Integer,Integer>> validEmailTeamFormMap = new HashMap<>();
    /**
     * Form index -> (team member index -> whether that member's fields are required). Keys should
     * match those in validEmailTeamFormMap, because the boolean is unboxed without a null check in
     * some places.
     */
    private HashMap<Integer, HashMap<Integer,Boolean>> teamRequiredFormMap = new HashMap<>();
    /**
     * Form index -> (email-type field index -> 0/1/2 status), read back when deciding whether to
     * proceed.
     */
    private HashMap<Integer, HashMap<Integer,Integer>> validEmailTypeFormMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer,TextInputLayout>> emailTypeTextInputLayoutFormMap = new HashMap<>();
    /**
     * Form index -> (email-type field index -> required flag). An empty optional email counts as
     * valid.
     */
    private HashMap<Integer, HashMap<Integer,Boolean>> EmailTypeRequiredFormMap = new HashMap<>();
    private HashMap<Integer,List<TextInputLayout>> defaultFieldsFormMap = new HashMap<>();
    private HashMap<Integer,HashMap<Integer,TextInputLayout>> editTextRequiredFormMap = new HashMap<>();
    /**
     * Date fields for each form. A layout tagged "1" is required.
     */
    private HashMap<Integer,List<TextInputLayout>> DOBFormMap = new HashMap<>();
    private HashMap<Integer,List<TextInputLayout>> DropDownFormMap = new HashMap<>();
    /**
     * Gender error label and its container for each form, shown only when no gender option is
     * checked.
     */
    private HashMap<Integer,TextView> GenderFormWiseRequiredTextViewForError = new HashMap<>();
    private HashMap<Integer,LinearLayout> GenderFormWiseRequiredLinearLayout = new HashMap<>();

    /**
     * Kept as a field and passed on, so entries collected here outlive a single click.
     */
    final List<HashMap<String,String>> listFieldsDefault = new ArrayList<>();

    // HashMap objects of Edit Text and Text Input Layouts from fields
    private HashMap<Integer,HashMap<Integer, TextInputLayout>> formWiseTextTeamEmail = new HashMap<>();
    private HashMap<Integer,HashMap<Integer, TextInputLayout>> formWiseTextTeamName = new HashMap<>();
    private HashMap<Integer,HashMap<Integer, TextInputLayout>> formWiseTextAddress = new HashMap<>();
    private HashMap<Integer,HashMap<Integer, TextInputLayout>> formWiseTextCity = new HashMap<>();
    private HashMap<Integer,HashMap<Integer, TextInputLayout>> formWiseTextState = new HashMap<>();
    private HashMap<Integer,HashMap<Integer, TextInputLayout>> formWiseTextZipCode = new HashMap<>();
    /**
     * Form index -> (address block index -> required flag). Only true entries have their address,
     * city, state and zip checked.
     */
    private HashMap<Integer,HashMap<Integer, Boolean>> addressRequiredformMap = new HashMap<>();

    /**
     * Handles the next/proceed button: validates the email, team, address, date, dropdown, radio,
     * checkbox and gender inputs of the current form, collects their values, and passes the
     * results on when every check succeeds.
     */
    private void onClickFunction(final TextView[] btnNext, int jvaluev, final List<List<EditText>> arrayEdittextDDMain,  int Editvalue, final List<List<EditText>> arratEditRequire,
                                 final TextInputLayout[] textInputMain, final List<List<HashMap<String, String>>> formArray, final int fieldsValue,
                                 final EditText[] etMainDOB, final TextInputLayout[] textInputDOB, final EditText[] etMainDropDown, final TextInputLayout[] textMainDropDown,
                                 List<List<TextView>> arrayLabelRequireMain,
                                 final List<List<EditText>> arratEditOptional, List<List<TextView>> arrayLabelMain, List<List<EditText>> arrayDropDownMain,
                                 List<List<RadioButton>> arrayRadio2Require,
                                 List<EditText> arrayEditTextRadioRequireInclude,
                                 ArrayList<TextView> tvRadioError, ArrayList<TextView> tvCheckBoxError, List<List<RadioButton>> arrayRadio2Optional,
                                 List<List<CheckBox>> arrayCheckRequire, List<EditText> arrayEditTextCheckRequireInclude, List<List<CheckBox>> arrayCheckOptional,
                                 List<List<EditText>> arratAddress, TextInputLayout[] textAddressAddress, TextInputLayout[] textInputCity, TextInputLayout[] textInputState,
                                 TextInputLayout[] textInputZipcode, List<List<EditText>> arrayTeamRequired, TextInputLayout[] textInputTeamName,
                                 TextInputLayout[] textInputTeamEmail, List<List<EditText>> arrayTeam33Required, List<List<EditText>> arrayTeam33Optional,
                                 List<List<RadioButton>> arrayRadioMain, TextView tvRadioGender, LinearLayout[] linearRegisterChild, int value,
                                 TextView[] tvFormHeaderr, TextView[] tvFormHead, List<String> listteamLabel, List<String> listteamLabelRequired, List<List<TextView>> arrayTeamLabelMain,
                                 HashMap<String, String> DataTicketFormId, HashMap<String, ArrayList<String>> dynamicallyFormData, ArrayList<Integer> addressCount,
                                 List<List<EditText>> arratEditAddressRequire, ArrayList<Integer> teamCount, final HashMap<Integer, ArrayList<TextInputLayout>> mapTeam,
                                 List<List<EditText>> arrayTeamOptional, List<TextInputLayout> arrayListEmailTeam, List<List<String>> arrayLabelTeamOptional,
                                 List<List<String>> arrayLabelAddressOptional) {

        // 1 once any default field of the current form is empty. It blocks proceeding in the
        // branches that check it.
        int flagDefaultfields = 0;
        // These start true and only ever flip to false, so one failing field is enough to block
        // proceeding.
        boolean teamToProcced = true;
        boolean checkBoxToProceed = true;
        boolean radioButtonToProceed = true;
        boolean genderRadioToProceed = true;
        boolean dropDrownToProceed = true;
        // Editvalue selects the current form's inner list from the List<List<...>> parameters.
        // Each of those outer lists must have an entry at this index wherever .get(Editvalue) is
        // called.
        int editsizess = Editvalue;
        Log.e("btnNext","Edit value "+editsizess);

        // Fields are only marked in error when the button reads "Next" or "Proceed". Any other
        // label skips this first block.
        if(btnNext[jvaluev].getText().toString().equals("Next") || btnNext[jvaluev].getText().equals("Proceed")) {

            Log.e("btnNext", "Total size of default edit text is " + arrayEdittextDDMain.get(Editvalue).size());
            Log.e("btnNext", "Total size of default edit text is (DEFUALTFIELDSSIZE) " + defaultFieldsSize);

            Log.e("btnNext", "Total size of default TextInputFormWiseMap " + defaultFieldsFormMap.size());
            // Every default field of the current form is required. Blank ones get the shared
            // error; filled ones have a leftover error cleared, so fixing a field removes its
            // message on the next click.
            if(defaultFieldsFormMap!=null && defaultFieldsFormMap.get(currentForm)!=null  ) {
                for (TextInputLayout textInputLayoutDefault : defaultFieldsFormMap.get(currentForm)) {
                    if ( textInputLayoutDefault!=null  && textInputLayoutDefault.getEditText() != null) {
                        if (textInputLayoutDefault.getEditText().getText().toString().isEmpty()) {
                            textInputLayoutDefault.setError(errorMsg);
                            textInputLayoutDefault.setTypeface(typeFace);
                            textInputLayoutDefault.setErrorEnabled(true);
                            flagDefaultfields = 1;
                        } else {
                            textInputLayoutDefault.setError(null);
                            textInputLayoutDefault.setTypeface(typeFace);
                            textInputLayoutDefault.setErrorEnabled(false);
                        }
                    }
                }
            }

            // One status code is stored per form, so the layout handled last in this list decides
            // the saved value. For example, with two layouts where the first is empty and the
            // second valid, the form is stored as 0.
            for (int k = 0; k < arrayListEmailTeam.size(); k++) {
                if(validEmailFormMap != null){

                    TextInputLayout textInputLayoutItem = arrayListEmailTeam.get(k);
                    if(textInputLayoutItem!=null && textInputLayoutItem.getEditText() != null) {
                        int validEmail =0;
                        // Empty is code 2 and checked before format, so an empty field never shows
                        // the invalid-email message.
                        if (textInputLayoutItem.getEditText().getText().length() == 0) {

                            textInputLayoutItem.setError(errorMsg);
                            textInputLayoutItem.setTypeface(typeFace);
                            textInputLayoutItem.setErrorEnabled(true);
                            validEmail = 2;
                        } else {
                            if (!validateEmail(textInputLayoutItem.getEditText().getText().toString())) {
                                textInputLayoutItem.setError("Please enter a valid email address!");
                                textInputLayoutItem.setTypeface(typeFace);
                                textInputLayoutItem.setErrorEnabled(true);
                                validEmail = 1;
                            } else {
                                textInputLayoutItem.setError(null);
                                textInputLayoutItem.setErrorEnabled(false);
                                validEmail = 0;
                            }
                        }
                        validEmailFormMap.put(currentForm, validEmail);
                    }
                }
            }

        }

        // Team emails are checked again on every click, whatever the button label, and the 0/1/2
        // status is written back for each member.
        if(validEmailTeamFormMap != null) {
            HashMap<Integer, Integer> teamEmail = validEmailTeamFormMap.get(currentForm);
            if (teamEmail != null) {
                for (Map.Entry<Integer, Integer> entry : teamEmail.entrySet()) {
                    int k = entry.getKey();    //KEY IS THE COUNT (TEAM MEMBER)
                    if(formWiseTextTeamEmail!=null && formWiseTextTeamEmail.get(currentForm)!=null) {
                        HashMap<Integer, TextInputLayout> hashMap = formWiseTextTeamEmail.get(currentForm);
                        if(hashMap.get(k)!=null) {
                            TextInputLayout textInputLayout = hashMap.get(k);
                            if(textInputLayout !=null  && textInputLayout.getEditText() != null) {
                                int validEmail = entry.getValue();     //VALUE IS THE FLAG
                                // An empty email fails only when that member is required. An empty
                                // optional member is stored as valid (0).
                                if (textInputLayout.getEditText().getText().length() == 0) {

                                    HashMap<Integer, Boolean> teamRequiredMap = teamRequiredFormMap.get(currentForm);
                                    // Unboxed directly, so a team member with an email status must
                                    // also have a required flag for this form.
                                    boolean teamRequired = teamRequiredMap.get(k);
                                    if (teamRequired) {
                                        textInputLayout.setError(errorMsg);
                                        textInputLayout.setTypeface(typeFace);
                                        textInputLayout.setErrorEnabled(true);
                                        teamToProcced = false;
                                        validEmail = 2;
                                    } else {
                                        textInputLayout.setError(null);
                                        textInputLayout.setErrorEnabled(false);
                                        validEmail = 0;
                                    }

                                } else {
                                    HashMap<Integer, Boolean> teamRequiredMap = teamRequiredFormMap.get(currentForm);
                                    // A member with no required flag keeps its previous status
                                    // unchanged.
                                    if (teamRequiredMap.get(k) != null) {
                                        System.out.println("teamRequiredMap.get(k)" + String.valueOf(teamRequiredMap.get(k)));
                                        boolean teamRequired = teamRequiredMap.get(k);
                                        // Format is checked only for required members. A filled
                                        // optional member is always stored as 0.
                                        if (teamRequired) {
                                            if (!validateEmail(textInputLayout.getEditText().getText().toString())) {
                                                textInputLayout.setError("Please enter a valid email address!");
                                                textInputLayout.setTypeface(typeFace);
                                                textInputLayout.setErrorEnabled(true);
                                                validEmail = 1;
                                            } else {
                                                textInputLayout.setError(null);
                                                textInputLayout.setErrorEnabled(false);
                                                validEmail = 0;
                                            }
                                        } else {
                                            textInputLayout.setError(null);
                                            textInputLayout.setErrorEnabled(false);
                                            validEmail = 0;
                                        }
                                    }
                                }
                                // The status is written into the same inner map being iterated.
                                // Only existing keys are updated, so the iteration stays valid.
                                teamEmail.put(k, validEmail);
                                validEmailTeamFormMap.put(currentForm, teamEmail);
                            }
                        }
                    }

                }
            }
        }

        int flagFilled = 0;
        // Required text fields of the current form: empty ones get the error and set flagFilled,
        // which blocks proceeding in the branches that test it.
        if (!arratEditRequire.isEmpty()) {

            if(!arratEditRequire.get(Editvalue).isEmpty()){

                if (editTextRequiredFormMap!=null && editTextRequiredFormMap.get(currentForm)!=null){
                    Log.e("form fields"," INSIDE EDIT TEXT REQUIRE MAP NOT NULL FOR CURRENT FORM");
                    HashMap<Integer,TextInputLayout> textInputLayoutHashMap = editTextRequiredFormMap.get(currentForm);
                    if (textInputLayoutHashMap!=null) {
                        Log.e("form fields"," INSIDE TEXT INPUT MAP NOT NULL FOR CURRENT MAP");
                        for (Map.Entry<Integer,TextInputLayout> map:textInputLayoutHashMap.entrySet()) {
                            TextInputLayout textInputLayout = map.getValue();
                            if(textInputLayout !=null){
                                if (textInputLayout.getEditText() != null & textInputLayout.getEditText().getText().length() == 0) {
                                    Log.e("form fields"," INSIDE IF EDIT TEXT NOT NULL");
                                    textInputLayout.setError(errorMsg);
                                    textInputLayout.setTypeface(typeFace);
                                    textInputLayout.setErrorEnabled(true);
                                    flagFilled = 1;
                                } else {
                                    Log.e("form fields"," INSIDE ELSE EDIT TEXT IS NULL OR TEXT LENGTH > 0");
                                    textInputLayout.setError(null);
                                    textInputLayout.setErrorEnabled(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The date check runs once for every date-type entry in the form definition, but each pass
        // checks all of the form's date layouts, so two date fields mean the same checks run twice
        // with the same result.
        if(!formArray.get(fieldsValue).isEmpty()){

            for (int k = 0;k<formArray.get(fieldsValue).size();k++){

                if(formArray.get(fieldsValue).get(k).get(FIELD_TYPE).equalsIgnoreCase(DATE)){

                    Log.e("DOB","jvalue = "+k+" inside DOB Found");

                    if(DOBFormMap != null && DOBFormMap.get(currentForm) != null){

                        List<TextInputLayout> textInputLayouts = DOBFormMap.get(currentForm);
                        for (TextInputLayout textInputLayout:textInputLayouts) {
                            if(textInputLayout != null && textInputLayout.getEditText() != null) {
                                Log.e("DOB", "Inside IF of textInputLayout not null check");
                                // Only layouts tagged "1" (required) and left empty get the error.
                                // Everything else has its error cleared. Whether a date field
                                // passes is read later through textInputDOB's error state.
                                if (textInputLayout.getEditText().getText().length() == 0 && textInputLayout.getTag()!=null && ((String)textInputLayout.getTag()).equalsIgnoreCase("1")) {
                                    Log.e("DOB","Inside IF of text length");
                                    textInputLayout.setError(errorMsg);
                                    textInputLayout.setTypeface(typeFace);
                                    textInputLayout.setErrorEnabled(true);

                                } else {
                                    Log.e("DOB", "Inside ELSE of text length");
                                    textInputLayout.setError(null);
                                    textInputLayout.setErrorEnabled(false);
                                }
                            }
                        }
                    }
                }else {
                    Log.e("DOB","jvalue = "+k+" inside else DOB Not Found");
                }
            }
        }
        // Works like the date check: any empty dropdown of the current form clears
        // dropDrownToProceed.
        for (int k = 0;k<formArray.get(fieldsValue).size();k++){
            if(formArray.get(fieldsValue).get(k).get(FIELD_TYPE).equalsIgnoreCase(DROPDOWN)){

                Log.e("DropDown","jvalue = "+k+" inside DropDown Found");

                if(DropDownFormMap != null && DropDownFormMap.get(currentForm) != null){

                    Log.e("DropDown", "Current form DropDown List is not null");

                    List<TextInputLayout> textInputLayouts = DropDownFormMap.get(currentForm);

                    for (TextInputLayout textInputLayout:textInputLayouts) {
                        if(textInputLayout != null && textInputLayout.getEditText() != null) {
                            Log.e("DropDown", "Current form Current DropDown text Input and edit text are not null");
                            if(textInputLayout.getEditText().getText().length() == 0){
                                Log.e("DropDown", "INSIDE IF OF TEXT LENGTH = 0");
                                textInputLayout.setError(errorMsg);
                                textInputLayout.setTypeface(typeFace);
                                textInputLayout.setErrorEnabled(true);
                                dropDrownToProceed = false;
                            }else {
                                Log.e("DropDown", "INSIDE ELSE OF TEXT LENGTH = 0");
                                textInputLayout.setError(null);
                                textInputLayout.setErrorEnabled(false);
                            }
                        }
                    }

                }
            }else {
                Log.e("DropDown","jvalue = "+k+" inside else DropDown not Found");
            }
        }



        // Email-type fields: same 0/1/2 codes as above. An empty field fails only when required,
        // and format is checked only for required fields.
        HashMap<Integer,Integer> emailValid = validEmailTypeFormMap.get(currentForm);
        if(emailValid != null){

            for (Map.Entry<Integer, Integer> entry : emailValid.entrySet()) {

                int k = entry.getKey();
                int validEmail = entry.getValue();
                HashMap<Integer, TextInputLayout> textInputLayoutHashMap = emailTypeTextInputLayoutFormMap.get(currentForm);
                if(textInputLayoutHashMap != null){
                    if(textInputLayoutHashMap.get(k) != null && textInputLayoutHashMap.get(k).getEditText() != null){
                        if(EmailTypeRequiredFormMap.get(currentForm)!=null){
                            if (textInputLayoutHashMap.get(k).getEditText().getText().length() == 0) {
                                boolean emailRequired = EmailTypeRequiredFormMap.get(Editvalue).get(k);
                                if (emailRequired) {
                                    textInputLayoutHashMap.get(k).setError(errorMsg);
                                    textInputLayoutHashMap.get(k).setTypeface(typeFace);
                                    textInputLayoutHashMap.get(k).setErrorEnabled(true);
                                    validEmail = 2;
                                } else {
                                    textInputLayoutHashMap.get(k).setError(null);
                                    textInputLayoutHashMap.get(k).setErrorEnabled(false);
                                    validEmail = 0;
                                }
                            } else {

                                boolean emailRequired = EmailTypeRequiredFormMap.get(currentForm).get(k);
                                if (emailRequired) {
                                    if (!validateEmail(textInputLayoutHashMap.get(k).getEditText().getText().toString())) {
                                        textInputLayoutHashMap.get(k).setError("Please enter a valid email address!");
                                        textInputLayoutHashMap.get(k).setTypeface(typeFace);
                                        textInputLayoutHashMap.get(k).setErrorEnabled(true);
                                        validEmail = 1;
                                    } else {
                                        textInputLayoutHashMap.get(k).setError(null);
                                        textInputLayoutHashMap.get(k).setErrorEnabled(false);
                                        validEmail = 0;
                                    }
                                } else {
                                    textInputLayoutHashMap.get(k).setError(null);
                                    textInputLayoutHashMap.get(k).setErrorEnabled(false);
                                    validEmail = 0;
                                }
                            }
                        }

                    }

                }

                // Stores the code through the entry and through the map as well, so the result can
                // be read back later in the decision step.
                entry.setValue(validEmail);
                validEmailTypeFormMap.get(Editvalue).put(k, validEmail);

            }


        }
        // Collection buffers for this click. Most are filled below and then passed on together
        // once validation passes.
        List<String> teamDataField = new ArrayList<String>();
        List<String> teamDataField2 = new ArrayList<String>();
        List<String> teamDataField2Required = new ArrayList<String>();
        List<String> etDataField = new ArrayList<String>();
        List<String> etDataFieldRequired = new ArrayList<String>();
        List<String> etDropDown = new ArrayList<String>();
        List<String> textLabelDataField = new ArrayList<String>();
        List<String> textLabelDataFieldRequired = new ArrayList<String>();
        List<HashMap<String,String>> listFieldsTeamNameEmailDow = new ArrayList<>();
        List<String> addressLabelField = new ArrayList<String>();
        List<String> radioDataField = new ArrayList<String>();
        List<String> radioDataFieldRequired = new ArrayList<String>();
        List<String> etDefaultDataField = new ArrayList<String>();

        List<String> cbDataField = new ArrayList<String>();
        List<String> cbDataFieldRequired = new ArrayList<String>();
        List<String> cbDataFieldLabel = new ArrayList<String>();
        List<String> cbDataFieldLabelRequired = new ArrayList<String>();
        List<String> radioDataFieldLabel = new ArrayList<String>();
        List<String> radioDataFieldLabelRequired = new ArrayList<String>();
        List<String> radioDefault = new ArrayList<String>();
        List<List<String>> cbDataFieldMain = new ArrayList<List<String>>();
        List<List<String>> cbDataFieldMainRequired = new ArrayList<List<String>>();
        List<List<String>> cbDataFieldLabelMain = new ArrayList<List<String>>();
        List<List<String>> cbDataFieldLabelMainRequired = new ArrayList<List<String>>();
        List<List<String>> radioDataFieldLabelMain = new ArrayList<List<String>>();
        List<List<String>> radioDataFieldLabelMainRequired = new ArrayList<List<String>>();
        List<List<String>> teamDataField2Main = new ArrayList<>();
        List<List<String>> teamDataField2MainRequired = new ArrayList<>();
        List<List<String>> addressDataFieldMain = new ArrayList<List<String>>();
        List<List<String>> teamDataFieldMain = new ArrayList<List<String>>();
        List<HashMap<String,String>> listFieldsDownload = new ArrayList();
        List<HashMap<String,String>> listFieldsDownloadMain = new ArrayList();

        List<HashMap<String,String>> listFieldsData = new ArrayList<>();

        HashMap<String, String> mapDownload = new HashMap<String, String>();
        HashMap<String, Object> mapData = new HashMap<String, Object>();
        HashMap<String, String> mapDefault = new HashMap<String, String>();
        ArrayList<String> arrayJsonMain = new ArrayList<String>();
        List<HashMap<String,String>> listDefault = new ArrayList<>();


        String jsonStringTeam = "";
        String jsonDownload1 = "";

        String jsonDataField2 = "";

        String jsonDefault1 = "";

        System.out.println(jvaluev);
        // Second gate on the button label. Collection and the proceed decision happen only for
        // "Next" or "Proceed".
        if (btnNext[jvaluev].getText().toString().equals("Next") || btnNext[jvaluev].getText().equals("Proceed")) {
            System.out.println("Fuck size" + arratEditRequire);
            System.out.println("NORMAL" + arratEditOptional.size());

            System.out.println("Edit  -- "+arratEditRequire.size());
            if(!arratEditRequire.isEmpty()) {
                for (int pp = 0; pp < arratEditRequire.get(Editvalue).size(); pp++) {
                    if (arratEditRequire.get(Editvalue).get(pp) != null && arratEditRequire.get(Editvalue).get(pp).getText()!=null) {
                        textFieldRequired = arratEditRequire.get(Editvalue).get(pp).getText().toString().trim();
                        textLabel = arrayLabelRequireMain.get(Editvalue).get(pp).getText().toString().trim();

                        // Only non-empty required values are collected, so etDataFieldRequired
                        // matches the required field count only when every field is filled. The
                        // size comparisons below rely on this.
                        if (textFieldRequired.isEmpty()) {
                            flagFilled = 1;
                        } else {

                            etDataFieldRequired.add(textFieldRequired);
                            textLabelDataFieldRequired.add(textLabel);

                        }
                    }
                }
            }
            System.out.println(etDataFieldRequired);

            //Optional Fields
            if(!arratEditOptional.isEmpty() && arratEditOptional.get(Editvalue).size() > 0 ) {
                for (int p = 0; p < arratEditOptional.get(Editvalue).size(); p++) {
                    System.out.println(arrayLabelMain.get(Editvalue).size());
                    if (arratEditOptional.get(Editvalue).get(p) != null && arratEditOptional.get(Editvalue).get(p).getText()!=null) {
                        textField = arratEditOptional.get(Editvalue).get(p).getText().toString().trim();
                        textLabel = arrayLabelMain.get(Editvalue).get(p).getText().toString().trim();

                        if (!textField.isEmpty()) {
                            etDataField.add(textField);
                            textLabelDataField.add(textLabel);

                        }
                    }
                }
            }
            // Adds each filled dropdown value. When a group's last field is empty, "" is added for
            // that group instead. With one field per group, etDropDown ends up the same size as
            // arrayDropDownMain, which the final checks compare.
            for (int dd = 0; dd < arrayDropDownMain.size(); dd++) {
                for (int p = 0; p < arrayDropDownMain.get(dd).size(); p++) {
                    System.out.println(arrayDropDownMain.size());
                    System.out.println(arrayDropDownMain.get(dd).size());
                    if (arrayDropDownMain.get(dd).get(p) != null && arrayDropDownMain.get(dd).get(p).getText()!=null) {

                        textField = arrayDropDownMain.get(dd).get(p).getText().toString().trim();

                        if (!textField.isEmpty()) {
                            etDropDown.add(textField);

                        }
                    }
                }
                if(textField.isEmpty()){
                    etDropDown.add("");
                }
            }

            // Per required radio group: 2 = an option is checked, 1 = options seen but none
            // checked so far. Once 2, a later unchecked button can't lower it, so the group fails
            // only when nothing is checked.
            int flagRadioSelected2 = 0;
            int indexRadio=-1;
            for (int radioF = 0; radioF < arrayRadio2Require.size(); radioF++) {

                flagRadioSelected2 = 0;
                for (int intRadio = 0; intRadio < arrayRadio2Require.get(radioF).size(); intRadio++) {

                    if (arrayRadio2Require.get(radioF).get(intRadio) != null) {

                        boolean g = arrayRadio2Require.get(radioF).get(intRadio).isChecked();
                        if (g) {
                            radioSelected = arrayRadio2Require.get(radioF).get(intRadio).getText().toString().trim();
                            indexRadio = -1;
                            flagRadioSelected2 = 2;
                            // Picking "Other" also reads the text of the first extra-input field
                            // (index 0), whatever group it belongs to.
                            if(radioSelected.equalsIgnoreCase("Other")){
                                radioLabelText=arrayEditTextRadioRequireInclude.get(0).getText().toString();
                                radioDataFieldLabelRequired.add(radioLabelText);
                            }
                            // Only non-empty selections count. Blank selections don't count, so
                            // radioDataFieldRequired matches arrayRadio2Require in size only when
                            // each group has one checked, non-blank option.
                            if (!radioSelected.isEmpty()) {
                                radioDataFieldRequired.add(radioSelected);

                            }

                        } else {
                            if (flagRadioSelected2 != 2) {

                                flagRadioSelected2 = 1;
                                indexRadio = radioF;
                            }
                        }
                    }
                }
                radioDataFieldLabelMainRequired.add(radioDataFieldLabelRequired);
                if (flagRadioSelected2 == 1) {

                    // indexRadio is reset to -1 whenever a checked option is found, so the error
                    // label is shown only for groups with no selection.
                    if(indexRadio!=-1){
                        if (tvRadioError.get(radioF) != null) {
                            tvRadioError.get(radioF).setVisibility(View.VISIBLE);
                            radioButtonToProceed = false;
                        }
                    }else {
                        if (tvRadioError.get(radioF) != null) {
                            tvRadioError.get(radioF).setVisibility(View.GONE);
                        }
                    }

                } else {
                    if (tvRadioError.get(radioF) != null) {
                        tvRadioError.get(radioF).setVisibility(View.GONE);
                    }
                }
            }

            // Optional radio groups always add one entry per group: the selected text, or "" when
            // nothing is checked.
            for (int radioF = 0; radioF < arrayRadio2Optional.size(); radioF++) {
                radioSelected = "";
                for (int intRadio = 0; intRadio < arrayRadio2Optional.get(radioF).size(); intRadio++) {
                    if (arrayRadio2Optional.get(radioF).get(intRadio) != null && arrayRadio2Optional.get(radioF).get(intRadio).isChecked()) {
                        radioSelected = arrayRadio2Optional.get(radioF).get(intRadio).getText().toString().trim();

                        if(radioSelected.equalsIgnoreCase("Other")){
                            radioLabelText=arrayEditTextRadioRequireInclude.get(0).getText().toString();
                            radioDataFieldLabel.add(radioLabelText);
                        }
                        if (radioSelected.isEmpty()) {
                            radioDataField.add("");

                        } else {
                            radioDataField.add(radioSelected);
                        }
                    }
                }
                if(radioSelected.isEmpty()){

                    radioDataField.add("");
                }
                radioDataFieldLabelMain.add(radioDataFieldLabel);

            }

            int flagChkSelected = 0;
            int index=-1;

            // Required checkbox groups, with the same 2/1 flag scheme as the radio groups: a group
            // fails only when no box is checked.
            for (int check = 0; check < arrayCheckRequire.size(); check++) {

                flagChkSelected = 0;
                for (int intCheckbox = 0; intCheckbox < arrayCheckRequire.get(check).size(); intCheckbox++) {
                    System.out.println(arrayEditTextCheckRequireInclude);
                    System.out.println(arrayEditTextCheckRequireInclude.size());
                    if (arrayCheckRequire.get(check).get(intCheckbox) != null) {

                        if (arrayCheckRequire.get(check).get(intCheckbox).isChecked()) {
                            cbSelected = arrayCheckRequire.get(check).get(intCheckbox).getText().toString().trim();
                            flagChkSelected = 2;
                            index=-1;

                            if(cbSelected.equalsIgnoreCase("Other")) {
                                cbLabelText = arrayEditTextCheckRequireInclude.get(0).getText().toString();
                                cbDataFieldLabelRequired.add(cbLabelText);
                            }
                            if (!cbSelected.isEmpty()) {
                                cbDataFieldRequired.add(cbSelected);
                            }
                            }else {
                            if(flagChkSelected!=2) {
                                flagChkSelected = 1;
                                index=check;
                            }

                        }

                    }

                }

                // A group's list is added only when it holds at least one selection, so
                // cbDataFieldMainRequired.size() equals arrayCheckRequire.size() only when every
                // required group has a choice.
                if(!cbDataFieldRequired.isEmpty())
                    cbDataFieldMainRequired.add(cbDataFieldRequired);
                cbDataFieldLabelMainRequired.add(cbDataFieldLabelRequired);
                // Fresh lists for each group so that selections don't carry over into the next
                // group's entry.
                cbDataFieldLabelRequired=new ArrayList<>();
                cbDataFieldRequired= new ArrayList<>();
                if (flagChkSelected == 1) {

                    if(index!=-1){
                        if (tvCheckBoxError.get(check) != null) {
                            tvCheckBoxError.get(check).setVisibility(View.VISIBLE);
                            checkBoxToProceed = false;

                        }
                    }else {
                        if (tvCheckBoxError.get(check) != null) {
                            tvCheckBoxError.get(check).setVisibility(View.GONE);
                        }
                    }


                } else {
                    if (tvCheckBoxError.get(check) != null) {
                        tvCheckBoxError.get(check).setVisibility(View.GONE);
                    }

                }
            }

            // Optional checkbox groups add one list per group, empty when nothing is checked, so
            // the outer list lines up with the groups by index.
            for (int checkb = 0; checkb < arrayCheckOptional.size(); checkb++) {

                for (int intCheckbox = 0; intCheckbox < arrayCheckOptional.get(checkb).size(); intCheckbox++) {
                    System.out.println(arrayEditTextCheckRequireInclude);
                    System.out.println(arrayEditTextCheckRequireInclude.size());
                    if (arrayCheckOptional.get(checkb).get(intCheckbox) != null && arrayCheckOptional.get(checkb).get(intCheckbox).isChecked()) {
                        cbSelected = arrayCheckOptional.get(checkb).get(intCheckbox).getText().toString().trim();

                        if(cbSelected.equalsIgnoreCase("Other")) {
                            cbLabelText = arrayEditTextCheckRequireInclude.get(0).getText().toString();
                            cbDataFieldLabel.add(cbLabelText);
                        }
                        if (cbSelected.isEmpty()) {
                            cbDataField.add("");

                        } else {
                            cbDataField.add(cbSelected);
                        }
                    }

                }

                if(cbDataField.isEmpty()){

                    cbDataFieldMain.add(cbDataField);

                }else {
                    cbDataFieldMain.add(cbDataField);
                }
                cbDataFieldLabelMain.add(cbDataFieldLabel);
                cbDataFieldLabel=new ArrayList<>();
                cbDataField=new ArrayList<>();

            }

            // The outer loop repeats the same current-form check once per stored form. Each pass
            // sets the same errors and flag, so the result doesn't depend on the count.
            if(teamRequiredFormMap != null) {
                for (int m = 0; m < teamRequiredFormMap.size(); m++) {

                    if(teamRequiredFormMap.get(currentForm) != null) {

                        HashMap<Integer, Boolean> hashMapTeamRequiredCheck = teamRequiredFormMap.get(currentForm);
                        if(hashMapTeamRequiredCheck != null) {
                            for (Map.Entry<Integer, Boolean> entry : hashMapTeamRequiredCheck.entrySet()) {

                                // Only members flagged required are checked. Their name field and
                                // every extra field in mapTeam for that member index must be
                                // non-empty.
                                if (entry.getValue() != null && entry.getValue() == Boolean.TRUE ) {
                                    int j = entry.getKey();
                                    if(formWiseTextTeamName != null && formWiseTextTeamName.get(currentForm) != null){
                                        if(formWiseTextTeamName.get(currentForm).get(j) != null){
                                            TextInputLayout textInputLayout = formWiseTextTeamName.get(currentForm).get(j);
                                            if(textInputLayout != null && textInputLayout.getEditText() != null){
                                                if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                                    textInputLayout.setError(errorMsg);
                                                    textInputLayout.setTypeface(typeFace);
                                                    textInputLayout.setErrorEnabled(true);
                                                    teamToProcced = false;
                                                } else {
                                                    textInputLayout.setError(null);
                                                    textInputLayout.setErrorEnabled(false);
                                                }
                                            }
                                        }
                                    }
                                    // mapTeam is keyed by member index alone, not by form.
                                    ArrayList<TextInputLayout> teamOtherFields = mapTeam.get(j);
                                    if(teamOtherFields != null) {
                                        for (int i = 0; i < teamOtherFields.size(); i++) {
                                            EditText editText = teamOtherFields.get(i).getEditText();
                                            if(editText != null){
                                                TextInputLayout inputLayout = teamOtherFields.get(i);
                                                if (editText.getText().toString().isEmpty()) {
                                                    inputLayout.setErrorEnabled(true);
                                                    inputLayout.setError(errorMsg);
                                                    inputLayout.setTypeface(typeFace);
                                                    teamToProcced = false;
                                                } else {
                                                    inputLayout.setErrorEnabled(false);
                                                    inputLayout.setError(null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }


                }
            }

            int flagRadioGenderSelected = 0;
            // The gender group for the current form. The size check guards the index, and an empty
            // group is skipped with no error.
            if (!arrayRadioMain.isEmpty() && arrayRadioMain.size() > currentForm && !arrayRadioMain.get(currentForm).isEmpty()) {

                for (int rbb = 0; rbb < arrayRadioMain.get(currentForm).size(); rbb++) {

                    if (arrayRadioMain.get(currentForm).get(rbb) != null) {

                        boolean g = arrayRadioMain.get(currentForm).get(rbb).isChecked();
                        if (g) {
                            if (arrayRadioMain.get(currentForm).get(rbb).getText() != null) {
                                radioDefaultSelected = arrayRadioMain.get(currentForm).get(rbb).getText().toString().trim();
                                radioDefault.add(radioDefaultSelected);
                            }

                            flagRadioGenderSelected = 2;

                        } else {
                            if (flagRadioGenderSelected != 2) {

                                flagRadioGenderSelected = 1;
                            }
                        }
                    }

                }
                // The error label and its container are toggled only when a label is registered
                // for this form. Without one, genderRadioToProceed stays true.
                if (flagRadioGenderSelected == 1) {

                    if(GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null){
                        GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.VISIBLE);

                        if(GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null){
                            GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.VISIBLE);
                        }
                        genderRadioToProceed = false;
                    }


                } else {
                    if(GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null){
                        GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.GONE);

                        if(GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null){
                            GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.GONE);
                        }
                    }

                }
            }

            boolean requiredAddressToProceed= true;

            // For each required address block, address, city, state and zip are checked
            // separately. Any empty one clears requiredAddressToProceed.
            if(addressRequiredformMap != null && addressRequiredformMap.get(currentForm) != null){
                HashMap<Integer, Boolean> hashMap = addressRequiredformMap.get(currentForm);
                if (hashMap != null) {

                    for (Map.Entry<Integer, Boolean> entry: hashMap.entrySet()) {
                        if (entry.getValue() != null && entry.getValue() == Boolean.TRUE ) {
                           int k = entry.getKey();


                            if(formWiseTextAddress != null && formWiseTextAddress.get(currentForm) != null){
                                HashMap<Integer, TextInputLayout> addressHashMap = formWiseTextAddress.get(currentForm);
                                if(addressHashMap != null){
                                 TextInputLayout textInputLayout = addressHashMap.get(k);
                                 if(textInputLayout != null && textInputLayout.getEditText() != null){
                                     if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                         textInputLayout.setError(errorMsg);
                                         textInputLayout.setTypeface(typeFace);
                                         textInputLayout.setErrorEnabled(true);
                                         requiredAddressToProceed = false;
                                     } else {
                                         textInputLayout.setError(null);
                                         textInputLayout.setErrorEnabled(false);
                                     }
                                 }
                                }
                            }

                            if(formWiseTextCity != null && formWiseTextCity.get(currentForm) != null){
                                HashMap<Integer, TextInputLayout> cityHashMap = formWiseTextCity.get(currentForm);
                                if(cityHashMap != null){
                                    TextInputLayout textInputLayout = cityHashMap.get(k);
                                if(textInputLayout != null && textInputLayout.getEditText() != null){
                                    if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                        textInputLayout.setError(errorMsg);
                                        textInputLayout.setTypeface(typeFace);
                                        textInputLayout.setErrorEnabled(true);
                                        requiredAddressToProceed = false;
                                    } else {
                                        textInputLayout.setError(null);
                                        textInputLayout.setErrorEnabled(false);
                                    }
                                }
                                }
                            }

                            if(formWiseTextState != null && formWiseTextState.get(currentForm) != null){
                                HashMap<Integer, TextInputLayout> stateHashMap = formWiseTextState.get(currentForm);
                                if(stateHashMap != null){
                                    TextInputLayout textInputLayout = stateHashMap.get(k);
                                if(textInputLayout != null && textInputLayout.getEditText() != null){

                                    if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                        textInputLayout.setError(errorMsg);
                                        textInputLayout.setTypeface(typeFace);
                                        textInputLayout.setErrorEnabled(true);
                                        requiredAddressToProceed = false;
                                    } else {
                                        textInputLayout.setError(null);
                                        textInputLayout.setErrorEnabled(false);
                                    }
                                }
                                }
                            }

                            if(formWiseTextZipCode != null && formWiseTextZipCode.get(currentForm) != null){
                                HashMap<Integer, TextInputLayout> zipHashMap = formWiseTextZipCode.get(currentForm);
                                if(zipHashMap != null){
                                    TextInputLayout textInputLayout = zipHashMap.get(k);
                                if(textInputLayout != null && textInputLayout.getEditText() != null){
                                    if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                        textInputLayout.setError(errorMsg);
                                        textInputLayout.setTypeface(typeFace);
                                        textInputLayout.setErrorEnabled(true);
                                        requiredAddressToProceed = false;
                                    } else {
                                        textInputLayout.setError(null);
                                        textInputLayout.setErrorEnabled(false);
                                    }
                                }
                                }
                            }

                        }


                    }

                }
            }

            // One list of non-empty address values per block. Blank parts are left out, so
            // positions within a block aren't fixed.
            if (!arratAddress.isEmpty()) {
                for (int intA = 0; intA < arratAddress.size(); intA++) {
                    List<String> addressDataField = new ArrayList<String>();
                    for (int intAddress = 0; intAddress < arratAddress.get(intA).size(); intAddress++) {

                        if (arratAddress.get(intA) != null) {
                            addressEditField = arratAddress.get(intA).get(intAddress).getText().toString().trim();
                            if (!addressEditField.isEmpty()) {
                                addressDataField.add(addressEditField);
                            }
                        }
                    }
                    addressDataFieldMain.add(addressDataField);

                }
            }

            // Runs the same team-required check as above a second time with the same inputs, so
            // the flags and errors come out the same.
            if(teamRequiredFormMap != null) {
                for (int m = 0; m < teamRequiredFormMap.size(); m++) {

                    if(teamRequiredFormMap.get(currentForm) != null) {

                        HashMap<Integer, Boolean> hashMapTeamRequiredCheck = teamRequiredFormMap.get(currentForm);
                        if(hashMapTeamRequiredCheck != null) {
                            for (Map.Entry<Integer, Boolean> entry : hashMapTeamRequiredCheck.entrySet()) {

                                if (entry.getValue() != null && entry.getValue() == Boolean.TRUE ) {
                                    int j = entry.getKey();
                                    if(formWiseTextTeamName != null && formWiseTextTeamName.get(currentForm) != null){
                                        if(formWiseTextTeamName.get(currentForm).get(j) != null){

                                            TextInputLayout textInputLayout = formWiseTextTeamName.get(currentForm).get(j);
                                            if(textInputLayout != null && textInputLayout.getEditText() != null){

                                                if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                                    textInputLayout.setError(errorMsg);
                                                    textInputLayout.setTypeface(typeFace);
                                                    textInputLayout.setErrorEnabled(true);
                                                    teamToProcced = false;
                                                } else {
                                                    textInputLayout.setError(null);
                                                    textInputLayout.setErrorEnabled(false);
                                                }
                                            }
                                        }
                                    }
                                    ArrayList<TextInputLayout> teamOtherFields = mapTeam.get(j);
                                    if(teamOtherFields != null) {
                                        for (int i = 0; i < teamOtherFields.size(); i++) {
                                            EditText editText = teamOtherFields.get(i).getEditText();
                                            if(editText != null){
                                                TextInputLayout inputLayout = teamOtherFields.get(i);
                                                if (editText.getText().toString().isEmpty()) {
                                                    inputLayout.setErrorEnabled(true);
                                                    inputLayout.setError(errorMsg);
                                                    inputLayout.setTypeface(typeFace);
                                                    teamToProcced = false;
                                                } else {
                                                    inputLayout.setErrorEnabled(false);
                                                    inputLayout.setError(null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }


                }
            }

            // Optional team fields keep blank values as "", so each member list matches its field
            // count.
            for (int team1 = 0; team1 < arrayTeamOptional.size(); team1++) {

                for (int intTeam = 0; intTeam < arrayTeamOptional.get(team1).size(); intTeam++) {
                    if (arrayTeamOptional.get(team1).get(intTeam) != null) {
                        teamEditField = arrayTeamOptional.get(team1).get(intTeam).getText().toString().trim();
                        teamDataField.add(teamEditField);
                    }
                }
                teamDataFieldMain.add(teamDataField);
                teamDataField = new ArrayList<>();
            }

            // Required team fields keep only non-empty values, one list per member.
            for (int ii = 0; ii < arrayTeam33Required.size(); ii++) {

                for (int intTeam = 0; intTeam < arrayTeam33Required.get(ii).size(); intTeam++) {
                    if (arrayTeam33Required.get(ii).get(intTeam) != null) {
                        teamEditField2 = arrayTeam33Required.get(ii).get(intTeam).getText().toString().trim();

                        if (!teamEditField2.isEmpty()) {

                            teamDataField2Required.add(teamEditField2);

                        }
                    }

                }
                teamDataField2MainRequired.add(teamDataField2Required);
                teamDataField2Required=new ArrayList<>();
            }

            for (int ii = 0; ii < arrayTeam33Optional.size(); ii++) {
                System.out.println(arrayTeam33Optional);
                System.out.println(arrayTeam33Optional.size());

                for (int intTeam = 0; intTeam < arrayTeam33Optional.get(ii).size(); intTeam++) {
                    System.out.println(arrayTeam33Optional.get(ii));
                    System.out.println(arrayTeam33Optional.get(ii).size());
                    System.out.println(arrayTeam33Optional.get(ii).get(intTeam));
                    if (arrayTeam33Optional.get(ii).get(intTeam) != null) {
                        teamEditField2 = arrayTeam33Optional.get(ii).get(intTeam).getText().toString().trim();
                        if (!teamEditField2.isEmpty()) {

                            teamDataField2.add(teamEditField2);

                        }
                    }

                }
                teamDataField2Main.add(teamDataField2);
                teamDataField2=new ArrayList<>();

            }

            // Default fields keep only non-empty values, so etDefaultDataField matches the field
            // count only when all are filled.
            for (int pp = 0; pp < arrayEdittextDDMain.get(Editvalue).size(); pp++) {
                if (arrayEdittextDDMain.get(Editvalue).get(pp) != null  && arrayEdittextDDMain.get(Editvalue).get(pp).getText() != null) {
                    etdefaultField = arrayEdittextDDMain.get(Editvalue).get(pp).getText().toString().trim();
                    if (!etdefaultField.isEmpty()) {

                        etDefaultDataField.add(etdefaultField);

                    }
                }
            }

            boolean IsTeamRequired = false;
            boolean IsEmailTypeRequired = false;
            boolean IsValidTeamEmail = true;
            boolean IsEmailTypeValid = true;
            // Unboxed into an int, so validEmailFormMap must hold an entry for currentForm by now,
            // for example from the email loop in the first block.
            int IF_Email_Valid = validEmailFormMap.get(currentForm);
            HashMap<Integer, Integer> teamEmailList = validEmailTeamFormMap.get(currentForm);
            HashMap<Integer, Integer> emailTypeField = validEmailTypeFormMap.get(currentForm);
            if (teamEmailList != null) {
                for (Map.Entry<Integer, Integer> entry : teamEmailList.entrySet()) {
                    int i = entry.getKey();
                    HashMap<Integer, Boolean> teamRequiredMap = teamRequiredFormMap.get(currentForm);
                    if (teamRequiredMap != null) {
                        Log.e("TICKETING", "ONCLICKFUNCTION => GOT TEAM REQUIRED HASHMAP!! CURRENT FORM POS : " + currentForm);
                        // Unboxed, so every member key in the team email map needs a required flag
                        // for this form.
                        boolean teamRequired = teamRequiredMap.get(i);
                        if (teamRequired) {
                            IsTeamRequired = true;
                        }
                    } else {
                        Log.e("TICKETING", "ONCLICKFUNCTION => GOT TEAM REQUIRED HASHMAP NULL!! CURRENT FORM POS : " + currentForm);
                    }
                    // Any member with a non-zero code (1 or 2) fails team email validation as a
                    // whole.
                    if (entry.getValue() != 0) {
                        IsValidTeamEmail = false;
                    }
                }
            }
            if (emailTypeField != null) {
                for (Map.Entry<Integer, Integer> entry : emailTypeField.entrySet()) {
                    int i = entry.getKey();
                    HashMap<Integer, Boolean> emailRequired = EmailTypeRequiredFormMap.get(currentForm);
                    // Invalid email-type fields block proceeding only when at least one of them is
                    // required. This becomes (!IsEmailTypeRequired || IsEmailTypeValid) below.
                    if (emailRequired != null && emailRequired.get(i)) {
                        IsEmailTypeRequired = true;
                    }
                    if (entry.getValue() != 0) {
                        IsEmailTypeValid = false;
                    }
                }
            }

            // The proceed decision depends on which sections the form has (address, team), whether
            // they are required, and whether required text and default fields exist. Each branch
            // combines the flags and size matches relevant to that case, then checks emails before
            // handing off to addressTeamClickHandle.
            if (addressAvailbale && teamAvailbale) {
                if (addressRequired && IsTeamRequired) {

                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {

                            // Passing needs every *ToProceed flag true, every collected-count
                            // equal to its field count (meaning all filled), no empty required or
                            // default field, and no error on this form's date field.
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size() && flagFilled == 0 && flagDefaultfields == 0 && !textInputDOB[jvaluev].isErrorEnabled()) {

                                // Field completeness is checked before emails, so a form with both
                                // missing fields and a bad email shows only the "compulsory
                                // fields" message.
                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size() && flagFilled == 0 && flagDefaultfields == 0 && !textInputDOB[jvaluev].isErrorEnabled()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (arrayEdittextDDMain.size() != 0) {
                            // In this branch a non-empty zipString is also required, while
                            // dropDrownToProceed is not tested.
                            if (checkBoxToProceed && radioButtonToProceed && genderRadioToProceed &&  requiredAddressToProceed && teamToProcced && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size() && flagFilled == 0 && flagDefaultfields == 0 && !textInputDOB[jvaluev].isErrorEnabled()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && teamToProcced && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size() && flagFilled == 0 && flagDefaultfields == 0 && !textInputDOB[jvaluev].isErrorEnabled()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                } else if (addressAvailbale) {

                    if (addressRequired) {
                        if (arratEditRequire.size() != 0) {
                            if (arrayEdittextDDMain.size() != 0) {

                                // zipString must be non-empty whenever address is required, in
                                // addition to requiredAddressToProceed.
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {
                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }

                            }
                        } else {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }

                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                    } else {
                        if (arratEditRequire.size() != 0) {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }

                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                } else if (teamAvailbale) {

                    if (IsTeamRequired) {
                        if (arratEditRequire.size() != 0) {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                    if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                    if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                    if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                    if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                    } else {
                        if (arratEditRequire.size() != 0) {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                } else if (!addressRequired && !IsTeamRequired) {

                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                }
            } else if (addressAvailbale) {

                if (addressRequired) {
                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                } else {
                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

            } else if (teamAvailbale) {

                if (IsTeamRequired) {
                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {

                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                } else {

                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {

                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

            } else {
                if (arratEditRequire.size() != 0) {
                    if (arrayEdittextDDMain.size() != 0) {
                        if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                            if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                        tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                        addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                        , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                        listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                        jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                            } else {
                                Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                            if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                        tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                        addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                        , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                        listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                        jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                            } else {
                                Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                        }
                    }

                } else {

                    if (arrayEdittextDDMain.size() != 0) {
                        if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                            if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                        tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                        addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                        , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                        listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                        jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                            } else {
                                Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                        }

                    } else {

                        // With no required or default text fields, dropdown completeness is judged
                        // only by the etDropDown size match.
                        if (checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                            if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                        tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                        addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                        , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                        listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                        jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                            } else {
                                Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                        }

                    }
                }

            }


        }

    }
}
