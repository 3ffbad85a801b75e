// Stand-in for ARouter's SerializationService (com.alibaba.android.arouter): the service type injectors ask the router for.
package com.alibaba.android.arouter.facade.service;

/** Service type only: the app registers no implementation, so the router hands out none. */
public interface SerializationService {
}
