// Stands in for com.totyu.lib.communication.http.XmlAccessor (totyu HTTP library): XML in and out, with XStream and
// the classes' XStream annotations.
package com.totyu.lib.communication.http;

import android.content.Context;

import com.thoughtworks.xstream.XStream;

public class XmlAccessor extends HttpAccessor {

    public XmlAccessor(Context context, int method) {
        super(context, method);
    }

    private static XStream xstream(Class<?> type) {
        XStream x = new XStream();
        x.processAnnotations(type);
        x.allowTypeHierarchy(type);
        if (type.getPackage() != null) {
            x.allowTypesByWildcard(new String[]{type.getPackage().getName() + ".**"});
        }
        x.ignoreUnknownElements();
        return x;
    }

    @Override
    protected String contentType() {
        return "text/xml; charset=UTF-8";
    }

    @Override
    protected String encode(Object arg) {
        return xstream(arg.getClass()).toXML(arg);
    }

    @Override
    protected <T> T decode(String text, Class<T> returnType) {
        return returnType.cast(xstream(returnType).fromXML(text));
    }
}
