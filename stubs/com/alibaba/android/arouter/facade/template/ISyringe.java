// Stand-in for ARouter's ISyringe (com.alibaba.android.arouter): the injector a target's $$ARouter$$Autowired class implements.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    /** Copies the target's start extras into its autowired fields. */
    void inject(Object target);
}
