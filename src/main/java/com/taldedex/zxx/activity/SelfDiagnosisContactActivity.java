/*
 * Loads symptom titles from the server, turns each one into a Contact with a pinyin sort letter,
 * and shows them in a ListView sorted by ContactComparator, with a pinned letter header, a letter
 * side bar and a search box. getData runs once from initView. Its success callback fills contacts,
 * builds the adapter and only then installs the scroll listener, so the side bar and the search do
 * nothing until data has arrived. shownContacts tracks the list the adapter currently displays:
 * onTextChanged swaps it, and findPositionForSection and getSectionForPosition read it so the
 * header follows the filtered rows.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.SelfDiagnosisContactAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.entity.Contact;
import com.taldedex.zxx.entity.SelfDiagnosisContactItemBean;
import com.taldedex.zxx.entity.SelfDiagnosisSymptomItemBean;
import com.taldedex.zxx.utils.ContactComparator;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.PinyinUtils;
import com.taldedex.zxx.view.SideBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own side-bar listener and search-box TextWatcher; of the three TextWatcher methods,
 * only onTextChanged does any work.
 */
public class SelfDiagnosisContactActivity
        extends BaseActivity
        implements SideBar.OnTouchingLetterChangedListener, TextWatcher {

    private TextView headerCountView;
    private SelfDiagnosisContactAdapter adapter;
    private ContactComparator pinyinComparator;
    /**
     * The full symptom list in sorted order. It is cleared and refilled on each successful
     * non-empty response, and every search filters from it.
     */
    private ArrayList<Contact> contacts = new ArrayList<Contact>();
    /**
     * The rows the adapter currently shows: all contacts, or the search result.
     */
    private List<Contact> shownContacts = contacts;

    @BindView(R.id.school_friend_member)
    ListView mListView;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_layout_catalog)
    TextView title;

    /**
     * Starts at -1 so the first onScroll call always differs from it and sets the header text.
     */
    private int lastFirstVisible = -1;


    private String logTag = "SelfDiagnosisContactActivity==";

    /**
     * Calls ZxxRequests.listSymptoms behind a loading indicator that both callbacks dismiss. A
     * body whose "result" is "200" is parsed; any other result shows the server's "mes" text as a
     * toast, and a network error shows the no_network string.
     */
    private void getData() {
        showLoading();
        ZxxRequests.listSymptoms(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    // Re-parses the response text into a new JSONObject; a JSONException is only
                    // printed, and the list stays as it was.
                    JSONObject jo = new JSONObject(response.toString());
                    if (jo.optString("result").equals("200")) {
                        JSONArray ja = jo.optJSONArray("model");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<SelfDiagnosisContactItemBean>>() {
                        }.getType();
                        // A missing "model" array is read as an empty list.
                        ArrayList<SelfDiagnosisContactItemBean> listArr = gson.fromJson(ja == null ? "[]" : ja.toString(), type);
                        // An empty or missing list keeps the previous contacts on screen and shows
                        // the 暂无数据 toast instead.
                        if(listArr != null && listArr.size() > 0){
                            contacts.clear();
                            //遍历
                            for(SelfDiagnosisContactItemBean e:listArr){
                                List<SelfDiagnosisSymptomItemBean> itemBeans = e.getSymptomList();
                                if(itemBeans != null){
                                    for(SelfDiagnosisSymptomItemBean itemBean:itemBeans){
                                        Contact contact = new Contact();
                                        contact.setName(itemBean.getTitle());
                                        // The bean's id is parsed with Integer.valueOf to become
                                        // the Contact id.
                                        contact.setId(Integer.valueOf(itemBean.getId()));

                                        String pinyin = (PinyinUtils.toPinyin(itemBean.getTitle()));
                                        contact.setPinyin(pinyin);
                                        // The sort letter is the upper-cased first pinyin
                                        // character when it is A to Z, else "#". For example,
                                        // pinyin starting with "t" gives "T", and one starting
                                        // with a digit gives "#". These letters drive the sorting,
                                        // the header and the side bar.
                                        String sortString = pinyin.substring(0, 1).toUpperCase();
                                        if (sortString.matches("[A-Z]")) {
                                            contact.setSortLetters(sortString.toUpperCase());
                                        } else {
                                            contact.setSortLetters("#");
                                        }
                                        contacts.add(contact);
                                    }
                                }
                            }

                            // Sorting comes before the adapter is built so rows with the same
                            // letter sit together; findPositionForSection returns the first match,
                            // which is then the start of that letter's block.
                            pinyinComparator = new ContactComparator();
                            //对contacts进行排序
                            Collections.sort(contacts, pinyinComparator);

                            // The adapter gets the contacts list itself. shownContacts still
                            // points at that list, so header lookups use the unfiltered rows until
                            // a search replaces it.
                            adapter = new SelfDiagnosisContactAdapter(mListView, contacts);
                            mListView.setAdapter(adapter);

                            // Keeps the pinned header in step with scrolling. It resets the
                            // header's margin and letter when the first visible row changes, and
                            // pushes the header up as the first row of the next section reaches
                            // it.
                            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                }

                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    int firstVisible = firstVisibleItem;
                                    int section = getSectionForPosition(firstVisible);
                                    // Past the last row nextSection is -1. No char equals -1, so
                                    // findPositionForSection returns -1, and the push branch below
                                    // is skipped.
                                    int nextSection = getSectionForPosition(firstVisible + 1);
                                    int nextSecPosition = findPositionForSection(nextSection);
                                    if (firstVisible != lastFirstVisible) {
                                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                                        params.topMargin = 0;
                                        titleLayout.setLayoutParams(params);
                                        // The header shows the letter of the first row in this
                                        // row's section, looked up in the rows now shown.
                                        int sectionPosition = findPositionForSection(section);
                                        if (sectionPosition != -1) {
                                            title.setText(shownContacts.get(sectionPosition).getSortLetters());
                                        }
                                    }
                                    // True when the row just below the top row starts a new
                                    // section, so the next header is about to arrive.
                                    if (nextSecPosition == firstVisible + 1) {
                                        View childView = view.getChildAt(0);
                                        if (childView != null) {
                                            int titleHeight = titleLayout.getHeight();
                                            int bottom = childView.getBottom();
                                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                                            // Example: with a header 60 px tall and the top row's
                                            // bottom at 45 px, topMargin becomes -15. The old
                                            // header then slides up by as much as the next section
                                            // has covered it. Once bottom is back at 60 or more,
                                            // the margin returns to 0.
                                            if (bottom < titleHeight) {
                                                float pushedDistance = bottom - titleHeight;
                                                params.topMargin = (int) pushedDistance;
                                                titleLayout.setLayoutParams(params);
                                            } else {
                                                if (params.topMargin != 0) {
                                                    params.topMargin = 0;
                                                    titleLayout.setLayoutParams(params);
                                                }
                                            }
                                        }
                                    }
                                    // Stored so the header text is only reset when the top row
                                    // actually changes.
                                    lastFirstVisible = firstVisibleItem;
                                }
                            });

                        }else{
                            showToast("暂无数据");
                        }
                    } else {
                        showToast(jo.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up mListView, titleLayout
        // and title in it; the load started from initView later uses them.
        setContentView(R.layout.activity_contact_layout);
        ButterKnife.bind(this);

        initView();

        // Records a "selfDiagnosis" event each time the activity is created.
        EventTracker.getInstance().trackEvent("selfDiagnosis");
    }

    /**
     * Wires the side bar to its popup letter view and to this activity, registers this activity as
     * the search box's TextWatcher, then starts the load.
     */
    private void initView() {
        main_title.setText("智能自诊");

        SideBar sidebar = (SideBar) findViewById(R.id.school_friend_sidrbar);
        TextView dialog = (TextView) findViewById(R.id.school_friend_dialog);
        EditText searchInput = (EditText) findViewById(R.id.school_friend_member_search_input);
        sidebar.setTextView(dialog);
        sidebar.setOnTouchingLetterChangedListener(this);
        searchInput.addTextChangedListener(this);

        headerCountView = (TextView) View.inflate(this, R.layout.item_list_contact_count, null);

        getData();
    }

    /**
     * 搜索联系人
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A contact matches when its name contains the input or the pinyin of its name starts with
        // it; empty input restores the full list. Text typed before the list has loaded is
        // dropped, because adapter is null and shownContacts stays unchanged.
        ArrayList<Contact> filter = new ArrayList<Contact>();
        String filterString = s.toString();
        if (TextUtils.isEmpty(filterString)) {
            filter = contacts;
        } else {
            filter.clear();
            for (Contact contact : contacts) {
                String name = contact.getName();
                // Both checks are case-sensitive, since String.indexOf and startsWith compare
                // chars exactly.
                if (name.indexOf(filterString.toString()) != -1 || PinyinUtils.toPinyin(name).startsWith(filterString)) {
                    filter.add(contact);
                }
            }
        }
        if (adapter != null) {
            // shownContacts changes together with the adapter, so the header lookups in onScroll
            // index the same rows the list shows.
            shownContacts = filter;
            adapter.refresh(filter);
        }
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // the list is not loaded yet
        if (adapter == null) {
            return;
        }
        // Jumps the list to the row the adapter reports for the first char of the touched letter;
        // a result of -1 leaves the list where it is.
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            mListView.setSelection(position);
        }
    }

    /**
     * Returns the index of the first shown contact whose sort letter equals the section code, or -1
     * if there is none. It is a linear scan over the shown contacts.
     */
    public int findPositionForSection(int section) {
        for (int i = 0; i < shownContacts.size(); i++) {
            String sortStr = shownContacts.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            // The char is compared with the int code; for example, section 65 matches sort letter
            // "A".
            if (firstChar == section) {
                return i;
            }
        }
        // onScroll skips a -1 result, which an empty search result gives.
        return -1;
    }

    /**
     * Returns the first char of the row's sort letter as its int code; for example, "B" gives 66.
     */
    public int getSectionForPosition(int position) {
        // onScroll passes firstVisible + 1, which is past the end on the last row: no section (-1).
        return position < shownContacts.size() ? shownContacts.get(position).getSortLetters().charAt(0) : -1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
