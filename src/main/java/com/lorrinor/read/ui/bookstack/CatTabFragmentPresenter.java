/*
 * Lifecycle presenter bound to CatTabFragment that adds no behaviour of its own.
 */
package com.lorrinor.read.ui.bookstack;

public class CatTabFragmentPresenter extends com.x.mvp.base.presenter.BaseLifecyclePresenter<com.lorrinor.read.ui.bookstack.CatTabFragment> {

}
