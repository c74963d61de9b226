/*
 * Shows a fixed explanation page chosen by the TAG extra. Tag 0 and tag 1 each fill the title, the
 * overview and two treatment sections with their own string resources, and a missing TAG closes
 * the screen. Every exit through finish() plays a slide-to-bottom animation.
 */
package com.brimedex.minttismct.report.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;

public class ProfessionalExplainActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_overview_desc)
    TextView tvOverviewDesc;
    @BindView(R.id.tv_treatment1)
    TextView tvTreatment1;
    @BindView(R.id.tv_treatment1_content)
    TextView tvTreatment1Content;
    @BindView(R.id.tv_treatment2)
    TextView tvTreatment2;
    @BindView(R.id.tv_treatment2_content)
    TextView tvTreatment2Content;

    /**
     * -1 means that no TAG extra was given.
     */
    private int tag = -1;

    @BindView(R.id.tv_overview)
    TextView tvOverview;
    @BindView(R.id.tv_treatment)
    TextView tvTreatment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        tag = getIntent().getIntExtra("TAG", -1);
        // super.onCreate still runs before finishing because Android requires it.
        if (tag == -1) {
            super.onCreate(savedInstanceState);
            showToast(R.string.operation_failed);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professional_explain;
    }


    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so this exit uses the bottom slide transition instead of the
        // default one.
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Any tag other than 0 or 1 keeps the texts from the layout. tvOverview and tvTreatment
        // are not changed here.
        switch (tag) {
            case 0:
                tvTitle.setText(R.string.text_maxmin_hr);
                tvOverviewDesc.setText(R.string.text_tachycardia_desc);
                tvTreatment1.setText(R.string.text_tachycardia_hr);
                tvTreatment1Content.setText(R.string.text_tachycardia_treatment);
                tvTreatment2.setText(R.string.text_bradycardia_hr);
                tvTreatment2Content.setText(R.string.text_bradycardia_treatment);
                break;
            case 1:
                tvTitle.setText(R.string.text_apb_vpb);
                tvOverviewDesc.setText(R.string.text_apb_desc);
                tvTreatment1.setText(R.string.text_apb_title_);
                tvTreatment1Content.setText(R.string.text_apb_treatment);
                tvTreatment2.setText(R.string.text_vpb_title_);
                tvTreatment2Content.setText(R.string.text_vpb_treatment);
                break;
            default:
                break;
        }
    }
}
