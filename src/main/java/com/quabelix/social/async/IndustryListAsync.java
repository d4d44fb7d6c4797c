/*
 * Downloads either the interest list or the industry list, chosen by isInterest, saves the parsed
 * result through IndustryIo and hands it to a listener. The constructor optionally shows an
 * ActivityIndicator, and doInBackground calls one of two fixed service URLs. onPostExecute parses
 * the data array, writes the list, notifies the listener and then cancels the indicator. Interest
 * items are parsed by InterestHelper, industry items by getIndustryInfoList in this class. The two
 * branches differ: the interest branch accepts any status value, while the industry branch
 * requires "Success".
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvemex.social.ActivityIndicator;
import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.been.InterestInfo;
import com.zenbetra.social.helper.DBHelperIndustryList;
import com.zenbetra.social.helper.DBHelperInterest;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.io.IndustryIo;
import com.zenbetra.social.ws_helper.InterestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndustryListAsync extends AsyncTask<Void, Void, String> {
    private InterestHelper interestHelper;
    private DBHelperInterest dbHelperInterest;
    private OnLoadIndustryInfoListioner mOnLoadIndustryInfoListioner;
    private DBHelperIndustryList dbHelperIndustryList;
    /**
     * Set once in the constructor; it selects both the URL in doInBackground and the parsing
     * branch in onPostExecute.
     */
    private boolean mIsInterest = false;
    /**
     * When false, activityIndicator is never created and stays null, and onPostExecute skips
     * cancelling it.
     */
    private boolean mIsProgressVisible = false;
    private IndustryIo industryIo;
    private ActivityIndicator activityIndicator;

    private static final String DATA = "data";
    private static final String STATUS = "status";
    private static final String MESSAGE = "msg";
    private static final String SUCCESS = "Success";
    private static final String NAME = "industry_name";
    private static final String ID = "industry_id";
    private static final String INTEREST_CATEGORY = "industry_category";


    /**
     * When isProgressVisible is true, the indicator is shown immediately on the calling thread,
     * before execute.
     */
    public IndustryListAsync(Context mContext,
                             OnLoadIndustryInfoListioner mOnLoadIndustryInfoListioner,
                             boolean isInterest, boolean isProgressVisible) {
        interestHelper = new InterestHelper(mContext);
        dbHelperInterest = new DBHelperInterest(mContext);
        dbHelperIndustryList = new DBHelperIndustryList(mContext);
        this.mOnLoadIndustryInfoListioner = mOnLoadIndustryInfoListioner;
        this.mIsProgressVisible = isProgressVisible;
        industryIo = new IndustryIo(mContext);
        if (mIsProgressVisible) {
            activityIndicator = new ActivityIndicator(mContext);
            activityIndicator.show();
        }
        this.mIsInterest = isInterest;
    }

    @Override
    protected String doInBackground(Void... params) {
        String STR_RESPONSE = null;
        try {
            if (this.mIsInterest) {

                STR_RESPONSE = GeneralHelper.callWS(UtilityEventApp.URL_INTEREST);

            } else {

                // Any exception here is swallowed and leaves the response null.
                STR_RESPONSE = GeneralHelper.callWS(UtilityEventApp.URL_FOR_INDUSTRY_LIST);
            }
        } catch (Exception e) {
        }

        return STR_RESPONSE;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        System.out.println("Result==> " + result);
        // A null response calls no listener method at all; only the indicator is cancelled below.
        if (result != null) {
            if (mIsInterest) {
                if (GeneralHelper.isJSONValid(result)) {
                    // Created outside the try so partial results survive. If the fourth item
                    // throws, the first three are still written and delivered.
                    ArrayList<InterestInfo> interestinfoArray = new ArrayList<InterestInfo>();
                    try {
                        JSONObject jsonObjInterestInfo = new JSONObject(result);
                        // Only the presence of status and data is checked here; the status value
                        // is not compared.
                        if (jsonObjInterestInfo.has(STATUS)
                                && jsonObjInterestInfo.has(DATA)) {
                            System.out.println("IN");
                            JSONArray jsonInterestinfoArray = jsonObjInterestInfo
                                    .getJSONArray(DATA);
                            if (jsonInterestinfoArray != null) {
                                for (int i = 0; i < jsonInterestinfoArray.length(); i++) {
                                    System.out.println("Interest found " + i);
                                    JSONObject jonObjInterestInfo = jsonInterestinfoArray
                                            .getJSONObject(i);
                                    InterestInfo info = interestHelper.parceGetInterestInfoObject(jonObjInterestInfo);
                                    interestinfoArray.add(info);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The list is written and delivered even when empty, for example when status
                    // or data is missing.
                    industryIo.writeInterestInfoArray(interestinfoArray);
                    mOnLoadIndustryInfoListioner.onLoadInterestList(interestinfoArray);
                } else {
                    // Invalid JSON in interest mode is reported through onLoadIndustryList with
                    // null, not through onLoadInterestList.
                    mOnLoadIndustryInfoListioner.onLoadIndustryList(null);
                }
            } else {
                if (GeneralHelper.isJSONValid(result)) {
                    // The same partial-result rule as in the interest branch applies: items parsed
                    // before an exception are kept.
                    ArrayList<IndustryInfo> industryInfosArray = new ArrayList<IndustryInfo>();
                    try {
                        JSONObject jsonObjIndustryInfo = new JSONObject(result);
                        // Unlike the interest branch, status must equal "Success"; otherwise an
                        // empty list is written and delivered.
                        if (jsonObjIndustryInfo.has(STATUS)
                                && jsonObjIndustryInfo.getString(STATUS).equals(SUCCESS)
                                && jsonObjIndustryInfo.has(DATA)) {
                            System.out.println("IN");
                            JSONArray jsonindustryInfoArray = jsonObjIndustryInfo
                                    .getJSONArray(DATA);
                            if (jsonindustryInfoArray != null) {
                                for (int i = 0; i < jsonindustryInfoArray.length(); i++) {
                                    JSONObject propInfo = jsonindustryInfoArray
                                            .getJSONObject(i);
                                    IndustryInfo industryInfo = getIndustryInfoList(propInfo);
                                    industryInfosArray.add(industryInfo);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    industryIo.writeIndustryInfoArray(industryInfosArray);
                    mOnLoadIndustryInfoListioner.onLoadIndustryList(industryInfosArray);
                } else {
                    mOnLoadIndustryInfoListioner.onLoadIndustryList(null);
                }
            }
        }
        // Runs after the callbacks on every path, including a null response.
        if (mIsProgressVisible) {
            activityIndicator.cancel();
        }
    }

    /**
     * Copies industry_id, industry_name and industry_category into a new IndustryInfo. Each key is
     * optional, and a missing one simply leaves that setter uncalled. Caught exceptions are
     * rethrown as new ones whose message is the original's toString, without the original attached
     * as cause.
     */
    private IndustryInfo getIndustryInfoList(JSONObject jsonObject)
            throws JSONException, Exception {

        try {

            IndustryInfo industryInfo = new IndustryInfo();
            if (jsonObject.has(ID)) {
                industryInfo.setIndustryId(jsonObject.getString(ID));
            }
            if (jsonObject.has(NAME)) {
                industryInfo.setIndustrName(jsonObject.getString(NAME));
            }
            if (jsonObject.has(INTEREST_CATEGORY)) {
                industryInfo
                        .setCategoryName(jsonObject.getString(INTEREST_CATEGORY));
            }
            return industryInfo;
        } catch (JSONException e) {
            throw new JSONException(e.toString());

        } catch (Exception e) {
            throw new Exception(e.toString());

        }
    }

    /**
     * For a non-null response, the interest branch with valid JSON calls onLoadInterestList, and
     * every other case calls onLoadIndustryList.
     */
    public interface OnLoadIndustryInfoListioner {
        public void onLoadInterestList(ArrayList<InterestInfo> interestInfos);

        public void onLoadIndustryList(ArrayList<IndustryInfo> industryInfos);
    }
}
