/*
 * Connects MemberBaseInfoActivity to its layout. The constructor looks up each view by resource id
 * and stores the display views in the activity's fields. It also attaches a click listener to each
 * tappable row, and every one of those listeners forwards to the activity's single onClick method.
 * Rows that only take clicks are kept in this object's private View fields, not on the activity.
 * unbind reverses both steps: it clears the activity's fields and detaches the listeners. unbind
 * may run once, and a second call throws. Every lookup is required, so binding must happen after
 * the activity's layout is in place.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class MemberBaseInfoActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity from construction until unbind. A non-null value means the bindings
     * are live, and unbind uses a null value to detect a repeated call.
     */
    private MemberBaseInfoActivity target;

    /**
     * Binds against the window's decor view, so lookups search the whole activity hierarchy. If
     * this runs before the content view is set, the first required lookup finds nothing and
     * throws.
     */
    public MemberBaseInfoActivity_ViewBinding(MemberBaseInfoActivity target){
        this(target,target.getWindow().getDecorView());
    }
    /**
     * target is final so the anonymous click listeners below can capture it. They call the
     * activity through this captured reference, not through the field, so they keep working until
     * unbind removes them from their rows.
     */
    public MemberBaseInfoActivity_ViewBinding(final MemberBaseInfoActivity target, View source){
        this.target = target;
        // Each findRequiredViewAsType call looks up one id under source and casts the view to the
        // given class. If the id is missing or the view has another type, ButterKnife throws an
        // IllegalStateException whose message includes the quoted description, for example field
        // 'mMemberSex', which identifies the failing binding.
        target.mMemberName = Utils.findRequiredViewAsType(source,R.id.member_base_info_name,"field 'mMemberName'", TextView.class);
        target.mMemberSex = Utils.findRequiredViewAsType(source,R.id.member_base_info_sex,"field 'mMemberSex'", TextView.class);
        target.mMemberBirthday = Utils.findRequiredViewAsType(source,R.id.member_base_info_birthday,"field 'mMemberBirthday'", TextView.class);
        target.mMemberIdCard = Utils.findRequiredViewAsType(source,R.id.member_base_info_idcard,"field 'mMemberIdCard'", TextView.class);
        target.mMemberPhone = Utils.findRequiredViewAsType(source,R.id.member_base_info_phone,"field 'mMemberPhone'", TextView.class);
        target.mMemberEmail = Utils.findRequiredViewAsType(source,R.id.member_base_info_email,"field 'mMemberEmail'", TextView.class);
        target.mMemberHomePhone = Utils.findRequiredViewAsType(source,R.id.member_base_info_home_phone,"field 'mMemberHomePhone'", TextView.class);
        target.mMemberHomeAddress = Utils.findRequiredViewAsType(source,R.id.member_base_info_home_address,"field 'mMemberHomeAddress'", TextView.class);
        // The two icons are bound as ImageView. If either element in the layout becomes another
        // widget type, this cast fails when the activity is bound rather than later when the icon
        // is used.
        target.mMemberHomeAddressImg = Utils.findRequiredViewAsType(source,R.id.member_base_info_home_address_icon,"field 'mMemberHomeAddressImg'", ImageView.class);
        target.mHospitalAuthStatusImg = Utils.findRequiredViewAsType(source,R.id.hospital_auth_status_icon,"field 'mHospitalAuthStatusImg'",ImageView.class);
        target.mMemberNation = Utils.findRequiredViewAsType(source,R.id.member_base_info_nation,"field 'mMemberNation'", TextView.class);
        target.mMemberBloodType = Utils.findRequiredViewAsType(source,R.id.member_base_info_blood_type,"field 'mMemberBloodType'", TextView.class);
        target.mMemberPandaBlood = Utils.findRequiredViewAsType(source,R.id.member_base_info_panda_blood,"field 'mMemberPandaBlood'", TextView.class);
        target.mMemberProfessional = Utils.findRequiredViewAsType(source,R.id.member_base_info_professional,"field 'mMemberProfessional'", TextView.class);
        target.mMemberDegree = Utils.findRequiredViewAsType(source,R.id.member_base_info_degree,"field 'mMemberDegree'", TextView.class);
        target.mMemberYearIncome = Utils.findRequiredViewAsType(source,R.id.member_base_info_year_income,"field 'mMemberYearIncome'", TextView.class);
        target.mMemberWorkUnit = Utils.findRequiredViewAsType(source,R.id.member_base_info_work_unit,"field 'mMemberWorkUnit'", TextView.class);
        target.mMemberWorkStrength = Utils.findRequiredViewAsType(source,R.id.member_base_info_work_strength,"field 'mMemberWorkStrength'", TextView.class);
        target.mMemberMarriage = Utils.findRequiredViewAsType(source,R.id.member_base_info_history_marriage,"field 'mMemberMarriage'", TextView.class);
        target.mMemberSecurityTypeTv = Utils.findRequiredViewAsType(source,R.id.member_base_info_social_security_type_tv,"field 'mMemberSecurityTypeTv'", TextView.class);
        target.mMemberSecurityNumberTv = Utils.findRequiredViewAsType(source,R.id.member_base_info_social_security_number_tv,"field 'mMemberSecurityNumberTv'", TextView.class);
        target.mMemberPayWayTv = Utils.findRequiredViewAsType(source,R.id.member_base_info_pay_way_tv,"field 'mMemberPayWayTv'", TextView.class);
        target.mMemberMapAddressTv = Utils.findRequiredViewAsType(source,R.id.member_base_info_home_map_address,"field 'mMemberMapAddressTv'", TextView.class);
        // This row is both a field and a click target, so it is looked up once as a plain View and
        // cast separately. The description names both uses, so an error shows that the field and
        // the onClick handler both depend on this id.
        View view = Utils.findRequiredView(source,R.id.member_main_takecare_person_layout,"field 'mMemberTakeCarePersonLayout' and method 'onClick'");
        // castView checks that the found view is a LinearLayout before assigning it to the
        // activity field, and throws with the field description if it is not.
        target.mMemberTakeCarePersonLayout = Utils.castView(view,
                R.id.member_main_takecare_person_layout,"field 'mMemberTakeCarePersonLayout'", LinearLayout.class);
        // A second reference is kept here because unbind nulls the activity field first and still
        // needs the view afterwards to remove its listener.
        takeCarePersonLayout = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it on the next main-thread pass. A quick double tap on this row therefore
        // reaches onClick once, and a tap on another debounced row in the same instant is dropped
        // too.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                // Passes the tapped view itself, so the activity's one onClick method receives
                // which row was clicked.
                target.onClick(v);
            }
        });
        // These text views are plain lookups like the ones above. The lookups are independent of
        // one another, so their order here does not change the result.
        target.memberBaseInfoHealthArchivesCodeTv = Utils.findRequiredViewAsType(source,R.id.member_base_info_health_archives_code_tv,"field 'memberBaseInfoHealthArchivesCodeTv'", TextView.class);
        target.memberBaseInfoPoliticalStatusTv = Utils.findRequiredViewAsType(source,R.id.member_base_info_political_status,"field 'memberBaseInfoPoliticalStatusTv'", TextView.class);
        target.memberBaseInfoEmploymentTv = Utils.findRequiredViewAsType(source,R.id.member_base_info_employment,"field 'memberBaseInfoEmploymentTv'", TextView.class);
        target.memberHospitalDataAuthStatusTv = Utils.findRequiredViewAsType(source,R.id.hospital_auth_status_tv,"field 'memberHospitalDataAuthStatusTv'", TextView.class);
        // From here on, the rows are click targets only. No activity field is assigned, the
        // description mentions just the method, and the view is held solely by this binding for
        // unbind.
        hospitalDataAuthLayout = Utils.findRequiredView(source,R.id.hospital_data_auth_layout,"method 'onClick'");
        hospitalDataAuthLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        // Same pattern as the row above: one required lookup, a reference kept on this binding,
        // and a debounced listener that forwards to onClick.
        payWayLayout = Utils.findRequiredView(source,R.id.member_base_info_pay_way_layout,"method 'onClick'");
        payWayLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        nameLayout = Utils.findRequiredView(source,R.id.member_base_info_name_layout,"method 'onClick'");
        nameLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        nationLayout = Utils.findRequiredView(source,R.id.member_base_info_nation_layout,"method 'onClick'");
        nationLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        bloodTypeLayout = Utils.findRequiredView(source,R.id.member_base_info_blood_type_layout,"method 'onClick'");
        bloodTypeLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        pandaBloodLayout = Utils.findRequiredView(source,R.id.member_base_info_panda_blood_layout,"method 'onClick'");
        pandaBloodLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        phoneLayout = Utils.findRequiredView(source,R.id.member_base_info_phone_layout,"method 'onClick'");
        phoneLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        homePhoneLayout = Utils.findRequiredView(source,R.id.member_base_info_home_phone_layout,"method 'onClick'");
        homePhoneLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        emailLayout = Utils.findRequiredView(source,R.id.member_base_info_email_layout,"method 'onClick'");
        emailLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        historyMarriageLayout = Utils.findRequiredView(source,R.id.member_base_info_history_marriage_layout,"method 'onClick'");
        historyMarriageLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        professionalLayout = Utils.findRequiredView(source,R.id.member_base_info_professional_layout,"method 'onClick'");
        professionalLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        degreeLayout = Utils.findRequiredView(source,R.id.member_base_info_degree_layout,"method 'onClick'");
        degreeLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        homeAddressLayout = Utils.findRequiredView(source,R.id.member_base_info_home_address_layout,"method 'onClick'");
        homeAddressLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        workStrengthLayout = Utils.findRequiredView(source,R.id.member_base_info_work_strength_layout,"method 'onClick'");
        workStrengthLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        employmentLayout = Utils.findRequiredView(source,R.id.member_base_info_employment_layout,"method 'onClick'");
        employmentLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        workUnitLayout = Utils.findRequiredView(source,R.id.member_base_info_work_unit_layout,"method 'onClick'");
        workUnitLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        yearIncomeLayout = Utils.findRequiredView(source,R.id.member_base_info_year_income_layout,"method 'onClick'");
        yearIncomeLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        socialSecurityNumberLayout = Utils.findRequiredView(source,R.id.member_base_info_social_security_number_layout,"method 'onClick'");
        socialSecurityNumberLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        socialSecurityTypeLayout = Utils.findRequiredView(source,R.id.member_base_info_social_security_type_layout,"method 'onClick'");
        socialSecurityTypeLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        healthArchivesCodeLayout = Utils.findRequiredView(source,R.id.member_base_info_health_archives_code_layout,"method 'onClick'");
        healthArchivesCodeLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        // The last row bound. A new row with an onClick handler needs the same three parts: a
        // lookup and listener here, a private View field below, and listener removal plus nulling
        // in unbind. If the removal step is missing, the row keeps a listener that holds the
        // activity.
        politicalStatusLayout = Utils.findRequiredView(source,R.id.member_base_info_political_status_layout,"method 'onClick'");
        politicalStatusLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the bindings in two phases. First the activity's view fields are set to null, so
     * the activity no longer references these views. Then each row's listener is removed, so the
     * views no longer reach the activity through the captured target.
     */
    @Override
    public void unbind(){
        MemberBaseInfoActivity target = this.target;
        // A null target means unbind already ran. A second call throws here before touching
        // anything, rather than failing on a row reference that the first call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the other steps, so the guard above trips on any later call,
        // while the local copy is still used to null the activity's fields.
        this.target = null;
        target.mMemberName = null;
        target.mMemberSex = null;
        target.mMemberBirthday = null;
        target.mMemberIdCard = null;
        target.mMemberPhone = null;
        target.mMemberEmail = null;
        target.mMemberHomePhone = null;
        target.mMemberHomeAddress = null;
        target.mMemberHomeAddressImg = null;
        target.mHospitalAuthStatusImg = null;
        target.mMemberNation = null;
        target.mMemberBloodType = null;
        target.mMemberPandaBlood = null;
        target.mMemberProfessional = null;
        target.mMemberDegree = null;
        target.mMemberYearIncome = null;
        target.mMemberWorkUnit = null;
        target.mMemberWorkStrength = null;
        target.mMemberMarriage = null;
        target.mMemberSecurityTypeTv = null;
        target.mMemberSecurityNumberTv = null;
        target.mMemberPayWayTv = null;
        target.mMemberMapAddressTv = null;
        // The take-care row is nulled on the activity here, but this binding still holds it in
        // takeCarePersonLayout, so its listener can be removed below.
        target.mMemberTakeCarePersonLayout = null;
        target.memberBaseInfoHealthArchivesCodeTv = null;
        target.memberBaseInfoPoliticalStatusTv = null;
        target.memberBaseInfoEmploymentTv = null;
        target.memberHospitalDataAuthStatusTv = null;

        // Each listener is set to null before the reference is dropped. Nulling only the field
        // would leave the row holding a listener that captures the activity.
        takeCarePersonLayout.setOnClickListener(null);
        takeCarePersonLayout = null;
        hospitalDataAuthLayout.setOnClickListener(null);
        hospitalDataAuthLayout = null;
        payWayLayout.setOnClickListener(null);
        payWayLayout = null;
        nameLayout.setOnClickListener(null);
        nameLayout = null;
        nationLayout.setOnClickListener(null);
        nationLayout = null;
        bloodTypeLayout.setOnClickListener(null);
        bloodTypeLayout = null;
        pandaBloodLayout.setOnClickListener(null);
        pandaBloodLayout = null;
        phoneLayout.setOnClickListener(null);
        phoneLayout = null;
        homePhoneLayout.setOnClickListener(null);
        homePhoneLayout = null;
        emailLayout.setOnClickListener(null);
        emailLayout = null;
        historyMarriageLayout.setOnClickListener(null);
        historyMarriageLayout = null;
        professionalLayout.setOnClickListener(null);
        professionalLayout = null;
        degreeLayout.setOnClickListener(null);
        degreeLayout = null;
        homeAddressLayout.setOnClickListener(null);
        homeAddressLayout = null;
        workStrengthLayout.setOnClickListener(null);
        workStrengthLayout = null;
        employmentLayout.setOnClickListener(null);
        employmentLayout = null;
        workUnitLayout.setOnClickListener(null);
        workUnitLayout = null;
        yearIncomeLayout.setOnClickListener(null);
        yearIncomeLayout = null;
        socialSecurityNumberLayout.setOnClickListener(null);
        socialSecurityNumberLayout = null;
        socialSecurityTypeLayout.setOnClickListener(null);
        socialSecurityTypeLayout = null;
        healthArchivesCodeLayout.setOnClickListener(null);
        healthArchivesCodeLayout = null;
        politicalStatusLayout.setOnClickListener(null);
        politicalStatusLayout = null;
    }

    /**
     * Click rows held by this binding so unbind can detach their listeners. The take-care row is
     * also stored on the activity, and the other rows are held only here. Each field is non-null
     * from the end of the constructor until unbind sets it to null.
     */
    private View takeCarePersonLayout;
    private View hospitalDataAuthLayout;
    private View payWayLayout;
    private View nameLayout;
    private View nationLayout;
    private View bloodTypeLayout;
    private View pandaBloodLayout;
    private View phoneLayout;
    private View homePhoneLayout;
    private View emailLayout;
    private View historyMarriageLayout;
    private View professionalLayout;
    private View degreeLayout;
    private View homeAddressLayout;
    private View workStrengthLayout;
    private View employmentLayout;
    private View workUnitLayout;
    private View yearIncomeLayout;
    private View socialSecurityNumberLayout;
    private View socialSecurityTypeLayout;
    private View healthArchivesCodeLayout;
    private View politicalStatusLayout;
}
