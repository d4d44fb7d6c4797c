package com.welvemex.social;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.razorpay.PaymentResultListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.simple.JSONValue;

/**
 * Registration screen for event tickets, shown as a row of forms one after another. It handles
 * button clicks and receives payment results through the Razorpay listener.
 */
public class TicketingActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener {
    private GeneralHelper generalHelper;
    private Context context;
    private int addressLabelCount;
    private int teamLabelCount;
    private String radioDefaultSelected = "";
    private HorizontalScrollView horizontalScrollTicket;
    /**
     * Each of these counters indexes a label list (radioLabel, checkLabel, dropDownLabel). They
     * are never reset, so each call takes the next labels in order. Every field list is walked
     * twice per call, once for the download rows and once for the data rows, which is why each
     * kind of field has an "A" counter and an "A2" counter.
     */
    int radioLabelCountA = 0;
    int radioLabelCountA2 = 0;
    int checkBoxLabelCountA = 0;
    int checkBoxLabelCountA2 = 0;
    int dropDownLabelCountA = 0;
    int dropDownLabelCountA2 = 0;
    private List<String> defaultLabel = new ArrayList<>();
    private List<String> checkLabel = new ArrayList<>();
    private List<String> radioLabel = new ArrayList<>();
    private List<String> dropDownLabel = new ArrayList<>();
    private int currentForm = 0;
    final List<HashMap<String, String>> listFieldsDefault = new ArrayList<>();


    /**
     * Collects the answers of the form at pos into label/answer maps and serializes them. With
     * "Next" on the button it also hides this form and shows the next one. With any other text it
     * only builds the data. The results are written into the lists and maps passed in, so callers
     * see them after the call. The data is sent only when the button reads "Proceed". The two
     * branches build the same structures, so a change to one branch must be repeated in the other.
     */
    private void addressTeamClickHandle(TextView[] btnNext, int i, LinearLayout[] linearRegisterChild, int pos, TextView[] tvFormaName,
                                        TextView[] tvFormHead, List<String> etDataField, List<String> textLabelDataField, List<HashMap<String, String>> listFieldsDownload, List<String> radioDataField,
                                        List<List<String>> radioDataFieldLabelMain, List<String> etDropDown, List<List<String>> cbDataFieldMain,
                                        List<List<String>> cbDataFieldLabelMain, List<List<String>> addressDataFieldMain,
                                        List<String> addressLabelField, List<List<String>> teamDataField2Main, List<String> arrayTeamLabel,
                                        List<String> arrayTeam2, List<List<String>> teamDataFieldMain, List<List<TextView>> arrayTeamLabelMain,
                                        String jsonDownload1, HashMap<String, String> mapDownload, List<HashMap<String, String>> listFieldsDownloadMain,
                                        List<HashMap<String, String>> listFieldsData, List<String> etDefaultDataField,
                                        List<HashMap<String, String>> listDefault, List<String> radioDefault,
                                        List<HashMap<String, String>> listFieldsTeamNameEmailDow, String jsonDefault1, HashMap<String, String> mapDefault,
                                        List<HashMap<String, String>> listFieldsDefault, HashMap<String, Object> mapData,
                                        String jsonDataField2, HashMap<String, String> ticketFormId, ArrayList<String> arrayJsonMain,
                                        HashMap<String, ArrayList<String>> mapDataTicket, String jsonStringTeam,
                                        List<List<String>> arrayTeamLabelCollection, List<List<String>> addressLabelCollection)
    {
        String ticketJson;
        if (btnNext[i].getText().toString().equals("Next"))
        {
            linearRegisterChild[pos].setVisibility(View.GONE);
            tvFormaName[pos].setVisibility(View.GONE);
            tvFormHead[pos].setTextColor(context.getResources().getColor(R.color.view_border));

            // pos + 1 must be a valid index into linearRegisterChild, tvFormaName and tvFormHead.
            // "Next" therefore must not appear on the last form.
            currentForm = pos + 1;
            linearRegisterChild[pos + 1].setVisibility(View.VISIBLE);
            // Scrolls the header strip 100 pixels so the newly highlighted form title moves into
            // view.
            horizontalScrollTicket.smoothScrollBy(100, 0);
            tvFormaName[pos + 1].setVisibility(View.VISIBLE);
            // The active form title uses the event colour saved in preferences. That value must be
            // a colour string Color.parseColor accepts, or the call throws.
            tvFormHead[pos + 1].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

            for (int z = 0; z < etDataField.size(); z++) {
                HashMap<String, String> mapList = new HashMap<>();
                mapList.put("ans", etDataField.get(z));
                Log.i("ans", etDataField.get(z));
                mapList.put("label", textLabelDataField.get(z).toString().trim());
                listFieldsDownload.add(mapList);
            }
            for (int rr = 0; rr < radioDataField.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                // For an "Other" choice, the answer is the free text the user typed rather than
                // the literal word "Other".
                if (radioDataField.get(rr).toString().trim().equalsIgnoreCase("Other"))
                {
                    if (!radioDataFieldLabelMain.isEmpty())
                    {
                        for (int other = 0; other < radioDataFieldLabelMain.get(rr).size(); other++)
                        {
                            // List.toString gives "[a, b]". Stripping the brackets leaves "a, b".
                            // The loop writes the same value on every pass, so only the result
                            // matters, not the number of passes.
                            String jsonOther = radioDataFieldLabelMain.get(rr).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "");
                            mapList3.put("ans", jsonOther);
                        }
                    }
                    else
                    {
                        mapList3.put("ans", "");
                    }
                }
                else {
                    mapList3.put("ans", radioDataField.get(rr).toString().trim());
                }
                // radioLabel must hold at least one label for every radio answer across all calls.
                // Otherwise get throws IndexOutOfBoundsException.
                mapList3.put("label", radioLabel.get(radioLabelCountA).toString());
                radioLabelCountA = radioLabelCountA + 1;
                listFieldsDownload.add(mapList3);
            }
            for (int rr = 0; rr < etDropDown.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDropDown.get(rr).toString().trim());
                Log.i("ans", etDropDown.get(rr).toString().trim());
                mapList3.put("label", dropDownLabel.get(dropDownLabelCountA).toString());
                dropDownLabelCountA = dropDownLabelCountA + 1;
                listFieldsDownload.add(mapList3);
            }
            for (int c = 0; c < cbDataFieldMain.size(); c++) {
                HashMap<String, String> mapList2 = new HashMap<>();
                String jsonOther = "";
                for (int i2 = 0; i2 < cbDataFieldMain.get(c).size(); i2++)
                {
                    if (cbDataFieldMain.get(c).get(i2).toString().trim().equalsIgnoreCase("Other"))
                    {
                        for (int other = 0; other < cbDataFieldLabelMain.get(c).size(); other++)
                        {
                            // Each "Other" entry adds the typed text followed by a comma. For
                            // example, choices A and Other with text "x" give "A,x,".
                            jsonOther = jsonOther + cbDataFieldLabelMain.get(c).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "") + ",";
                        }
                    }
                    else
                    {
                        jsonOther = jsonOther + cbDataFieldMain.get(c).get(i2).toString().trim() + ",";
                    }
                }
                if (jsonOther.isEmpty())
                {
                    mapList2.put("ans", jsonOther);
                }
                else
                {
                    // Drops the trailing comma, so "A,x," becomes "A,x". An empty string is kept
                    // as it is, which avoids substring(0, -1).
                    mapList2.put("ans", jsonOther.substring(0, jsonOther.length() - 1));
                }
                mapList2.put("label", checkLabel.get(checkBoxLabelCountA).toString());
                checkBoxLabelCountA = checkBoxLabelCountA + 1;
                listFieldsDownload.add(mapList2);
            }
            //address

            HashMap<String, String> mapList7 = new HashMap<>();
            // One download row is made per address part. The label is the address field's title
            // followed by the part name, for example "Home city".
            for (int i3 = 0; i3 < addressDataFieldMain.size(); i3++) {
                for (int j = 0; j < addressDataFieldMain.get(i3).size(); j++) {
                    HashMap<String, String> addData = new HashMap<>();
                    // Four names are appended on every inner pass, so the list keeps growing. Only
                    // indexes 0 to 3 are read by j, and those map to address, city, state and
                    // zipcode. This holds only while each address has at most four parts in that
                    // order.
                    addressLabelField.add("address");
                    addressLabelField.add("city");
                    addressLabelField.add("state");
                    addressLabelField.add("zipcode");
                    // addressLabelCount picks the label set for the current form. It advances once
                    // per call, after both branches.
                    addData.put("label",addressLabelCollection.get(addressLabelCount).get(i3)+" "+addressLabelField.get(j));
                    addData.put("ans", addressDataFieldMain.get(i3).get(j));
                    listFieldsDownload.add(addData);
                }
            }
            //team
            HashMap<String, String> mapList4 = new HashMap<>();
            HashMap<String, String> data1,data11,data12;
            // Each team entry needs at least two values in teamDataFieldMain, and arrayTeam2 needs
            // at least two names. The first two become separate rows before the extra team fields
            // are added.
            for (int i3 = 0; i3 < teamDataField2Main.size(); i3++) {
                data1= new HashMap<>();
                data1.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeam2.get(0));
                data1.put("ans",teamDataFieldMain.get(i3).get(0));
                listFieldsDownload.add(data1);
                data11= new HashMap<>();
                data11.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeam2.get(1));
                data11.put("ans",teamDataFieldMain.get(i3).get(1));
                listFieldsDownload.add(data11);
                for (int teamData = 0; teamData < teamDataField2Main.get(i3).size(); teamData++) {
                    data12= new HashMap<>();
                    data12.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeamLabelMain.get(i3).get(teamData).getText().toString());
                    data12.put("ans", teamDataField2Main.get(i3).get(teamData).toString());

                    listFieldsDownload.add(data12);
                }
            }

            // The download rows are stored both as one JSON string here and as a list in mapData
            // further down.
            mapDownload.put("downloadData", JSONValue.toJSONString(listFieldsDownload));
            listFieldsDownloadMain.add(mapDownload);
            //data by user

            for (int z = 0; z < etDataField.size(); z++) {
                HashMap<String, String> mapList = new HashMap<>();
                mapList.put("ans", etDataField.get(z));
                Log.i("ans", etDataField.get(z));
                mapList.put("label", textLabelDataField.get(z).toString().trim());
                Log.i("label", textLabelDataField.get(z).toString().trim());
                listFieldsData.add(mapList);
            }
            for (int rr = 0; rr < radioDataField.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                if (radioDataField.get(rr).toString().trim().equalsIgnoreCase("Other"))
                {
                    for (int other = 0; other < radioDataFieldLabelMain.get(rr).size(); other++)
                    {
                        String jsonOther = radioDataFieldLabelMain.get(rr).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "");
                        mapList3.put("ans", jsonOther);
                    }
                }
                else
                {
                    mapList3.put("ans", radioDataField.get(rr).toString().trim());
                }
                mapList3.put("label", radioLabel.get(radioLabelCountA2).toString());
                radioLabelCountA2 = radioLabelCountA2 + 1;
                // mapList3 always holds "label" at this point, so this check always passes.
                if (!mapList3.isEmpty())
                {
                    listFieldsData.add(mapList3);
                }
            }
            for (int rr = 0; rr < etDropDown.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDropDown.get(rr).toString().trim());
                mapList3.put("label", dropDownLabel.get(dropDownLabelCountA2).toString());
                dropDownLabelCountA2 = dropDownLabelCountA2 + 1;
                listFieldsData.add(mapList3);
            }
            for (int c = 0; c < cbDataFieldMain.size(); c++) {
                ArrayList<String> checkBox = new ArrayList<>();
                HashMap<String, String> mapList2 = new HashMap<>();
                HashMap<String, ArrayList<String>> mapList3 = new HashMap<>();
                ArrayList<String> checkBoxOther = new ArrayList<>();
                for (int i2 = 0; i2 < cbDataFieldMain.get(c).size(); i2++) {
                    if (cbDataFieldMain.get(c).get(i2).toString().trim().equalsIgnoreCase("Other"))

                    {
                        for (int other = 0; other < cbDataFieldLabelMain.get(c).size(); other++) {
                            // Only the first typed "Other" text is used. The loop repeats it once
                            // per entry, adding a "1" flag and the text each time.
                            String jsonOther = cbDataFieldLabelMain.get(c).get(0).toString().trim();
                            String otherInclude = jsonOther.replaceAll("\\[", "").replaceAll("\\]", "");

                            checkBoxOther.add("1");
                            checkBoxOther.add(otherInclude);
                            mapList3.put("other", checkBoxOther);
                        }

                    } else {
                        checkBox.add(cbDataFieldMain.get(c).get(i2).toString().trim());
                    }
                }
                mapList3.put("option", checkBox);
                // The answer becomes a JSON object holding an "option" array of the ticked
                // choices. When "Other" was ticked it also holds an "other" array of "1" followed
                // by the text. For example: {"option":["A"],"other":["1","x"]}.
                String jOSNString = JSONValue.toJSONString(mapList3);
                mapList2.put("ans", jOSNString);
                mapList2.put("label", checkLabel.get(checkBoxLabelCountA2).toString());
                checkBoxLabelCountA2 = checkBoxLabelCountA2 + 1;
                if (!mapList2.isEmpty()) {
                    listFieldsData.add(mapList2);
                }
            }

            for (int i3 = 0; i3 < addressDataFieldMain.size(); i3++) {


                HashMap<String, String> addData2 = new HashMap<>();
                HashMap<String, String> addressData2 = new HashMap<>();
                for (int j = 0; j < addressDataFieldMain.get(i3).size(); j++) {
                    addressLabelField.add("address");
                    addressLabelField.add("city");
                    addressLabelField.add("state");
                    addressLabelField.add("zipcode");


                    // Both the key and the value are JSON-quoted before they go into the map. This
                    // lets HashMap.toString come out close to JSON once "=" is swapped for ":".
                    String json1 = JSONValue.toJSONString(addressLabelField.get(j));
                    String jsoString1 = JSONValue.toJSONString(addressDataFieldMain.get(i3).get(j));
                    mapList7.put(addressLabelField.get(j), addressDataFieldMain.get(i3).get(j));
                    addressData2.put(json1, jsoString1.toString());
                }
                // HashMap.toString prints {"city"="Pune"}, and the replace turns it into
                // {"city":"Pune"}. Key order follows the HashMap, not the order address, city,
                // state, zipcode.
                String add1 = addressData2.toString().replace("=", ":");
                if (!add1.equalsIgnoreCase("")) {
                    addData2.put("label", addressLabelCollection.get(addressLabelCount).get(i3));
                    addData2.put("ans", add1.toString());
                }
                listFieldsData.add(addData2);
            }
            // data2 and mapList4 gather one team entry. They are replaced after each entry so that
            // values from one entry do not carry over into the next.
            HashMap<String, String> data2 = new HashMap<>();
            for (int i3 = 0; i3 < teamDataField2Main.size(); i3++) {
                for (int teamData = 0; teamData < teamDataField2Main.get(i3).size(); teamData++) {
                    String jsonteamDataFieldMain = JSONValue.toJSONString(teamDataFieldMain.get(i3).get(teamData).toString().trim());
                    String jsonarrayTeam2 = JSONValue.toJSONString(arrayTeam2.get(teamData).toString().trim());
                    String jsonteamDataField2Main = JSONValue.toJSONString(teamDataField2Main.get(i3).get(teamData).toString().trim());
                    String jsonarrayTeamLabelMain = JSONValue.toJSONString(arrayTeamLabelMain.get(i3).get(teamData).getText().toString().trim());
                    // The index teamData is used for teamDataFieldMain, arrayTeam2 and
                    // arrayTeamLabelMain alike. All of them must be at least as long as that
                    // entry's teamDataField2Main list.
                    mapList4.put(jsonarrayTeam2, jsonteamDataFieldMain);
                    mapList4.put(jsonarrayTeamLabelMain, jsonteamDataField2Main);
                    // The same toString-and-replace trick as for addresses. It is rebuilt on every
                    // pass, so only the last pass's string is kept for the entry.
                    String jsonFinal = mapList4.toString().replace("=", ":");
                    data2.put("label",arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString() );
                    data2.put("ans",jsonFinal );
                }
                if (!data2.isEmpty()) {
                    listFieldsData.add(data2);
                }
                data2 = new HashMap<>();
                mapList4 = new HashMap<>();

            }
            for (int de = 0; de < etDefaultDataField.size(); de++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDefaultDataField.get(de).toString().trim());
                // defaultLabel is read by the same index as etDefaultDataField, so it needs at
                // least as many entries.
                mapList3.put("label", defaultLabel.get(de).toString().trim());
                listDefault.add(mapList3);
            }

            for (int rbb = 0; rbb < radioDefault.size(); rbb++) {
                HashMap<String, String> mapGender = new HashMap<>();
                mapGender.put("ans", radioDefault.get(rbb).toString().trim());
                Log.i("ans", radioDefaultSelected.toString().trim());
                // Every default radio answer gets the fixed label "gender".
                mapGender.put("label", "gender");

                listDefault.add(mapGender);

            }
//team Name...
            for (int teamN = 0; teamN < teamDataFieldMain.size(); teamN++) {
                HashMap<String, String> mapTeam = new HashMap<>();
                for (int teamNa = 0; teamNa < teamDataFieldMain.get(teamN).size(); teamNa++) {
                    String jsonteamDataFieldMain = JSONValue.toJSONString(teamDataFieldMain.get(teamN).get(teamNa).toString().trim());
                    String jsonarrayTeam2 = JSONValue.toJSONString(arrayTeam2.get(teamNa).toString().trim());
                    // The key is the member's quoted value and the value is the quoted column
                    // name. Two equal values within one member collapse into one key.
                    mapTeam.put(jsonteamDataFieldMain, jsonarrayTeam2);
                }
                listFieldsTeamNameEmailDow.add(mapTeam);
            }
            mapDefault.put("default", JSONValue.toJSONString(listDefault));
            listFieldsDefault.add(mapDefault);
            mapData.put("data", listFieldsData);
            mapData.put("downloadData", listFieldsDownload);
            mapData.put("default", listDefault);
            // The button tag carries the ticket id. It must be set, or toString throws a
            // NullPointerException.
            mapData.put("ticketId", btnNext[i].getTag().toString());
            ticketJson = JSONValue.toJSONString(mapData);
        } else
        {
            for (int z = 0; z < etDataField.size(); z++)
            {
                HashMap<String, String> mapList = new HashMap<>();
                mapList.put("ans", etDataField.get(z));
                Log.i("ans", etDataField.get(z));
                mapList.put("label", textLabelDataField.get(z).toString().trim());
                listFieldsDownload.add(mapList);
            }
            for (int rr = 0; rr < radioDataField.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                if (radioDataField.get(rr).toString().trim().equalsIgnoreCase("Other"))
                {
                    // When no "Other" texts were gathered at all, the answer is an empty string
                    // and no index lookup is made.
                    if (!radioDataFieldLabelMain.isEmpty())
                    {
                        for (int other = 0; other < radioDataFieldLabelMain.get(rr).size(); other++)
                        {
                            String jsonOther = radioDataFieldLabelMain.get(rr).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "");
                            mapList3.put("ans", jsonOther);
                        }
                    }
                    else
                    {
                        mapList3.put("ans", "");
                    }
                }
                else
                {
                    mapList3.put("ans", radioDataField.get(rr).toString().trim());
                }
                Log.i("ans", radioDataField.get(rr).toString().trim());
                mapList3.put("label", radioLabel.get(radioLabelCountA).toString());
                radioLabelCountA = radioLabelCountA + 1;
                listFieldsDownload.add(mapList3);
            }
            for (int rr = 0; rr < etDropDown.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDropDown.get(rr).toString().trim());
                Log.i("ans", etDropDown.get(rr).toString().trim());
                mapList3.put("label", dropDownLabel.get(dropDownLabelCountA).toString());
                dropDownLabelCountA = dropDownLabelCountA + 1;
                listFieldsDownload.add(mapList3);
            }

            for (int c = 0; c < cbDataFieldMain.size(); c++) {
                HashMap<String, String> mapList2 = new HashMap<>();
                String jsonOther = "";
                for (int i2 = 0; i2 < cbDataFieldMain.get(c).size(); i2++) {
                    if (cbDataFieldMain.get(c).get(i2).toString().trim().equalsIgnoreCase("Other")) {
                        for (int other = 0; other < cbDataFieldLabelMain.get(c).size(); other++) {
                            jsonOther = jsonOther + cbDataFieldLabelMain.get(c).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "") + ",";
                        }
                    } else {
                        jsonOther = jsonOther + cbDataFieldMain.get(c).get(i2).toString().trim() + ",";
                    }
                }
                if (jsonOther.isEmpty())
                {
                    mapList2.put("ans", jsonOther);
                }
                else
                {
                    mapList2.put("ans", jsonOther.substring(0, jsonOther.length() - 1));
                }
                mapList2.put("label", checkLabel.get(checkBoxLabelCountA).toString());
                checkBoxLabelCountA = checkBoxLabelCountA + 1;
                listFieldsDownload.add(mapList2);
            }

            //address
            HashMap<String, String> mapList7 = new HashMap<>();
            for (int i3 = 0; i3 < addressDataFieldMain.size(); i3++)
            {
                for (int j = 0; j < addressDataFieldMain.get(i3).size(); j++) {
                    HashMap<String, String> addData = new HashMap<>();
                    addressLabelField.add("address");
                    addressLabelField.add("city");
                    addressLabelField.add("state");
                    addressLabelField.add("zipcode");
                    addData.put("label",addressLabelCollection.get(addressLabelCount).get(i3)+" "+addressLabelField.get(j));
                    addData.put("ans", addressDataFieldMain.get(i3).get(j));
                    listFieldsDownload.add(addData);


                }
            }


            //team
            HashMap<String, String> mapList4 = new HashMap<>();
            HashMap<String, String> data1,data11,data12;
            for (int i3 = 0; i3 < teamDataField2Main.size(); i3++) {
                data1= new HashMap<>();
                data1.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeam2.get(0));
                data1.put("ans",teamDataFieldMain.get(i3).get(0));
                listFieldsDownload.add(data1);
                data11= new HashMap<>();
                data11.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeam2.get(1));
                data11.put("ans",teamDataFieldMain.get(i3).get(1));
                listFieldsDownload.add(data11);
                for (int teamData = 0; teamData < teamDataField2Main.get(i3).size(); teamData++) {
                    data12= new HashMap<>();
                    data12.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeamLabelMain.get(i3).get(teamData).getText().toString());
                    data12.put("ans", teamDataField2Main.get(i3).get(teamData).toString());

                    listFieldsDownload.add(data12);
                }
            }

            mapDownload.put("downloadData", JSONValue.toJSONString(listFieldsDownload));
            listFieldsDownloadMain.add(mapDownload);

            for (int z = 0; z < etDataField.size(); z++) {

                HashMap<String, String> mapList = new HashMap<>();
                mapList.put("ans", etDataField.get(z));
                Log.i("ans", etDataField.get(z));
                mapList.put("label", textLabelDataField.get(z).toString().trim());
                Log.i("label", textLabelDataField.get(z).toString().trim());
                listFieldsData.add(mapList);
            }
            for (int rr = 0; rr < radioDataField.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                if (radioDataField.get(rr).toString().trim().equalsIgnoreCase("Other")) {

                    for (int other = 0; other < radioDataFieldLabelMain.get(rr).size(); other++) {
                        String jsonOther = radioDataFieldLabelMain.get(rr).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "");
                        mapList3.put("ans", jsonOther);
                    }

                } else {
                    mapList3.put("ans", radioDataField.get(rr).toString().trim());
                }
                Log.i("ans", radioDataField.get(rr).toString().trim());
                mapList3.put("label", radioLabel.get(radioLabelCountA2).toString());
                radioLabelCountA2 = radioLabelCountA2 + 1;
                if (!mapList3.isEmpty()) {
                    listFieldsData.add(mapList3);
                }
            }
            for (int rr = 0; rr < etDropDown.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDropDown.get(rr).toString().trim());
                Log.i("ans", etDropDown.get(rr).toString().trim());
                mapList3.put("label", dropDownLabel.get(dropDownLabelCountA2).toString());
                dropDownLabelCountA2 = dropDownLabelCountA2 + 1;
                listFieldsData.add(mapList3);
            }
            for (int c = 0; c < cbDataFieldMain.size(); c++) {
                ArrayList<String> checkBox = new ArrayList<>();
                HashMap<String, String> mapList2 = new HashMap<>();
                HashMap<String, ArrayList<String>> mapList3 = new HashMap<>();
                ArrayList<String> checkBoxOther = new ArrayList<>();
                for (int i2 = 0; i2 < cbDataFieldMain.get(c).size(); i2++) {
                    if (cbDataFieldMain.get(c).get(i2).toString().trim().equalsIgnoreCase("Other")) {
                        for (int other = 0; other < cbDataFieldLabelMain.get(c).size(); other++) {
                            String jsonOther = cbDataFieldLabelMain.get(c).get(0).toString().trim();
                            String otherInclude = jsonOther.replaceAll("\\[", "").replaceAll("\\]", "");
                            checkBoxOther.add("1");
                            checkBoxOther.add(otherInclude);
                            mapList3.put("other", checkBoxOther);
                        }
                    } else {
                        checkBox.add(cbDataFieldMain.get(c).get(i2).toString().trim());
                    }
                }
                mapList3.put("option", checkBox);
                String jOSNString = JSONValue.toJSONString(mapList3);
                mapList2.put("ans", jOSNString);
                Log.i("ans", mapList3.toString().trim());
                mapList2.put("label", checkLabel.get(checkBoxLabelCountA2).toString());
                checkBoxLabelCountA2 = checkBoxLabelCountA2 + 1;
                if (!mapList2.isEmpty()) {
                    listFieldsData.add(mapList2);
                }
            }

            for (int i3 = 0; i3 < addressDataFieldMain.size(); i3++) {

                HashMap<String, String> addData3 = new HashMap<>();
                HashMap<String, String> addressData3 = new HashMap<>();
                for (int j = 0; j < addressDataFieldMain.get(i3).size(); j++) {
                    addressLabelField.add("address");
                    addressLabelField.add("city");
                    addressLabelField.add("state");
                    addressLabelField.add("zipcode");
                    String json1 = JSONValue.toJSONString(addressLabelField.get(j));
                    String jsoString1 = JSONValue.toJSONString(addressDataFieldMain.get(i3).get(j));
                    mapList7.put(addressLabelField.get(j), addressDataFieldMain.get(i3).get(j));
                    Log.i("ans", addressDataFieldMain.get(i3).get(j));

                    addressData3.put(json1, jsoString1.toString());

                }
                String add1 = addressData3.toString().replace("=", ":");

                if (!add1.equalsIgnoreCase(""))
                {
                    addData3.put("label", addressLabelCollection.get(addressLabelCount).get(i3));

                    addData3.put("ans", add1.toString());
                    listFieldsData.add(addData3);
                }


            }
            HashMap<String, String> data2 = new HashMap<>();
            for (int i3 = 0; i3 < teamDataField2Main.size(); i3++) {
                for (int teamData = 0; teamData < teamDataField2Main.get(i3).size(); teamData++) {

                    String jsonteamDataFieldMain = JSONValue.toJSONString(teamDataFieldMain.get(i3).get(teamData).toString().trim());
                    String jsonarrayTeam2 = JSONValue.toJSONString(arrayTeam2.get(teamData).toString().trim());
                    String jsonteamDataField2Main = JSONValue.toJSONString(teamDataField2Main.get(i3).get(teamData).toString().trim());
                    String jsonarrayTeamLabelMain = JSONValue.toJSONString(arrayTeamLabelMain.get(i3).get(teamData).getText().toString().trim());
                    mapList4.put(jsonarrayTeam2, jsonteamDataFieldMain);
                    mapList4.put(jsonarrayTeamLabelMain, jsonteamDataField2Main);
                    String jsonFinal = mapList4.toString().replace("=", ":");

                    data2.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString());
                    data2.put("ans",jsonFinal );
                }

                if (!data2.isEmpty()) {
                    listFieldsData.add(data2);
                }
                data2 = new HashMap<>();
                mapList4 = new HashMap<>();

            }

            for (int de = 0; de < etDefaultDataField.size(); de++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDefaultDataField.get(de).toString().trim());
                mapList3.put("label", defaultLabel.get(de).toString().trim());
                listDefault.add(mapList3);
            }

            for (int rbb = 0; rbb < radioDefault.size(); rbb++) {
                HashMap<String, String> mapGender = new HashMap<>();
                mapGender.put("ans", radioDefault.get(rbb).toString().trim());
                Log.i("ans", radioDefaultSelected.toString().trim());
                mapGender.put("label", "gender");

                listDefault.add(mapGender);

            }
            //team Name...
            for (int teamN = 0; teamN < teamDataFieldMain.size(); teamN++) {
                HashMap<String, String> mapTeam = new HashMap<>();
                for (int teamNa = 0; teamNa < teamDataFieldMain.get(teamN).size(); teamNa++) {
                    String jsonteamDataFieldMain = JSONValue.toJSONString(teamDataFieldMain.get(teamN).get(teamNa).toString().trim());
                    String jsonarrayTeam2 = JSONValue.toJSONString(arrayTeam2.get(teamNa).toString().trim());
                    mapTeam.put(jsonteamDataFieldMain, jsonarrayTeam2);
                }
                listFieldsTeamNameEmailDow.add(mapTeam);

            }
            mapDefault.put("default", JSONValue.toJSONString(listDefault));
            listFieldsDefault.add(mapDefault);
            mapData.put("data", listFieldsData);
            mapData.put("downloadData", listFieldsDownload);
            mapData.put("default", listDefault);
            mapData.put("ticketId", btnNext[i].getTag().toString());
            ticketJson = JSONValue.toJSONString(mapData);
        }
        // Advances the per-form label indexes for the next call, whichever branch ran.
        teamLabelCount++;
        addressLabelCount++;
        // The form id comes from the ticket id on the button. A missing mapping gives null, which
        // then appears as the key "\"null\"".
        String form_Id = ticketFormId.get(btnNext[i].getTag().toString());
        arrayJsonMain.add(ticketJson);
        // Keys are stored with literal quotes so that the map's toString already prints JSON-style
        // keys. For example, form 5 is stored as "\"5\"".
        if (mapDataTicket.containsKey("\"" + form_Id + "\""))
        {
            ArrayList<String> arrayObject = mapDataTicket.get("\"" + form_Id + "\"");
            String jsonDataField3 = JSONValue.toJSONString(mapData);
            // A form id already present gets this call's mapData appended to its existing list. A
            // new form id gets arrayJsonMain, which collects the JSON of every call.
            arrayObject.add(jsonDataField3);
            mapDataTicket.put("\"" + form_Id + "\"", arrayObject);
        }
        else
        {
            mapDataTicket.put("\"" + form_Id + "\"", arrayJsonMain);
        }
        // Turns the map's toString output into JSON text. It strips all backslashes, unquotes
        // nested objects ("\":\"{" becomes "\":{", "}\"," becomes "},") and changes "=[" to ":[".
        // For example, {"5"=["{\"a\":1}"]} becomes {"5":["{"a":1}"]}. The patterns depend on how
        // HashMap and JSONValue format their output.
        String jsonString = mapDataTicket.toString().replaceAll("\\\\", "").replaceAll("\":\"\\{", "\":\\{").replaceAll("\\}\",", "\\},").replaceAll("\"=\\[", "\":\\[");
        // Removes the escaping and the quote before "[{" so that the team list is not left as a
        // quoted string.
        jsonStringTeam = JSONValue.toJSONString(listFieldsTeamNameEmailDow).replaceAll("\\\\", "").replaceAll("\"\\[\\{\"", "\\[\\{\"");
        String user_id = generalHelper.loadPreferences("logged_in_user_id");
        String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

        byte[] dataUser = null;
        try {
            dataUser = jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts a line break every 76 characters and at the end. The receiver
        // must accept that format.
        String registerFormData = Base64.encodeToString(dataUser, Base64.DEFAULT);
        System.out.println("registerFormData" + registerFormData);

        byte[] dataUser2 = null;
        try {
            dataUser2 = jsonStringTeam.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String teamDataEncoded = Base64.encodeToString(dataUser2, Base64.DEFAULT);


        // Only the final "Proceed" button sends the registration. "Next" and any other text just
        // build and keep the data.
        if (btnNext[i].getText().toString().equals("Proceed")) {
            ticketRegistrationData(user_id, event_id, registerFormData, teamDataEncoded);

        }
    }
}
