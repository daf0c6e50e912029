/*
 * Shows a reward popup for a completed task. launch puts a parcelable bean in the intent, and
 * onCreate reads it and picks an icon and amount text from the bean's category. The two click
 * handlers close the screen, and one of them first opens the task list. The screen registers
 * itself with TxAppManager on create and asks it to finish itself on destroy.
 */
package cn.nortetia.main.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.event.TxTaskRewardEvent;

import com.hn.library.manager.TxAppManager;
import com.xg.shuimi.R;

public class TxTaskRewardActivity extends AppCompatActivity {


    private TxTaskRewardEvent.DataBean mBean;


    private ImageView mIvIcon;
    private TextView mTvScore ;
    public static void launch(Activity context, TxTaskRewardEvent.DataBean item){
        Intent intent = new Intent(context,TxTaskRewardActivity.class);
        intent.putExtra("bean",item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tx_dialog_task_reward);
        // The bean comes from the "bean" extra that launch sets.
        mBean = getIntent().getParcelableExtra("bean");
        mIvIcon = findViewById(R.id.mIvIcon);
        mTvScore = findViewById(R.id.mTvScore);

        // The card categories show a card count followed by the zhang string, while dot and coin
        // show the score with their own unit. A category not listed here keeps the layout's
        // default icon and text.
        String category = mBean.getCategory();
        switch (category) {
            case "accost_card":
                mIvIcon.setImageResource(R.drawable.tx_icon_task_accost_card);
                mTvScore.setText(mBean.getAccost_card() + getString(R.string.zhang));
                break;
            case "dot":
                mIvIcon.setImageResource(R.drawable.tx_icon_money_integral);
                mTvScore.setText(mBean.getScore() + getString(R.string.def_dot_name));
                break;
            case "coin":
                mIvIcon.setImageResource(R.drawable.tx_icon_money_coin);
                mTvScore.setText(mBean.getScore() + getString(R.string.gold_coin));
                break;
            case "chat_card":
                mIvIcon.setImageResource(R.drawable.tx_icon_task_chat_card);
                mTvScore.setText(mBean.getChat_card() + getString(R.string.zhang));
                break;
        }

        // The confirm button opens the user task list before closing.
        findViewById(R.id.mTvKnow).setOnClickListener((v)->{
            TxUserTaskActivity.luncher(this);
            finish();
        });
        // Tapping the content area only closes the popup.
        findViewById(R.id.mLlContent).setOnClickListener((v)->{
            finish();
        });

        TxAppManager.getInstance().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TxAppManager.getInstance().finishActivity(this);
    }
}
