/*
 * Passes a ContactModel picked from a selection list to
 * GroupManagerListFragment.onManagerSelected, together with the ConversationIdentifier fixed at
 * construction, so the fragment knows which conversation the selection belongs to without looking
 * it up again.
 */
package io.rong.imkit.usermanage.group.managerlist;

import io.rong.imkit.model.ContactModel;
import io.rong.imkit.usermanage.interfaces.OnActionClickListener;
import io.rong.imlib.model.ConversationIdentifier;

public final class GroupManagerSelectListener implements OnActionClickListener<ContactModel> {
  public final GroupManagerListFragment fragment;
  public final ConversationIdentifier conversationIdentifier;

  public GroupManagerSelectListener(
      GroupManagerListFragment fragment, ConversationIdentifier conversationIdentifier) {
    this.fragment = fragment;
    this.conversationIdentifier = conversationIdentifier;
  }

  @Override
  public void onActionClick(ContactModel data) {
    fragment.onManagerSelected(conversationIdentifier, data);
  }
}
