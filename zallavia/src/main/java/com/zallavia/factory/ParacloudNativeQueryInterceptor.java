package com.zallavia.factory;

import org.hibernate.EmptyInterceptor;
import org.hibernate.Session;

/**
 * The Hibernate interceptor that CloudNameMethodInterceptor builds for each intercepted call. It
 * keeps the session of that call; the SQL of native and HQL queries passes through unchanged
 * (EmptyInterceptor's onPrepareStatement).
 */
public class ParacloudNativeQueryInterceptor extends EmptyInterceptor {

	private static final long serialVersionUID = 1L;

	private transient Session session;

	public void setSession(Session session) {
		this.session = session;
	}
}
