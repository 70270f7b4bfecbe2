/*
 * Hosts the group manager list screen. newIntent packs the conversation identifier and the group
 * member role into the Intent extras, and onCreate sets a container layout and places into it a
 * fragment obtained from the kit fragment factory. createFragment passes the whole extras bundle,
 * with both keys, to that factory as the fragment's arguments.
 */
package io.rong.imkit.usermanage.group.managerlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.base.BaseActivity;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupMemberRole;

public class GroupManagerListActivity extends BaseActivity {
  private Fragment fragment;

  public static Intent newIntent(
      Context context,
      ConversationIdentifier conversationIdentifier,
      GroupMemberRole groupMemberRole) {
    Intent intent = new Intent(context, GroupManagerListActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("KEY_CONVERSATION_IDENTIFIER", conversationIdentifier);
    bundle.putSerializable("KEY_GROUP_MEMBER_ROLE", groupMemberRole);
    intent.putExtras(bundle);
    return intent;
  }

  protected Fragment createFragment() {
    // Falls back to an empty Bundle when the activity was started without extras, so the factory
    // never receives null.
    Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
    return IMCenter.getKitFragmentFactory().newGroupManagerListFragment(args);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rc_activity);
    fragment = createFragment();
    FragmentManager fragmentManager = getSupportFragmentManager();
    fragmentManager.Y0();
    fragmentManager.m().p(R.id.fl_fragment_container, fragment).h();
  }
}
