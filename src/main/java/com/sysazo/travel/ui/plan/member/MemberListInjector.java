package com.sysazo.travel.ui.plan.member;

/**
 * HiltMemberListFragment casts the object from generatedComponent() to this type to inject.
 */
public interface MemberListInjector {

    void inject(MemberListFragment fragment);

}
