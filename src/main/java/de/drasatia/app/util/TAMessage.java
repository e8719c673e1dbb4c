/*
 * Immutable result holding a message, a success flag and an optional data object, assembled
 * through the nested builder. The builder starts with a message; success stays false and data null
 * unless their setters are called.
 */
package de.drasatia.app.util;

public class TAMessage {
  private final String mMessage;
  private final boolean mSuccess;
  private final Object mData;

  private TAMessage(TAMessageBuilder builder) {
    mData = builder.mData;
    mSuccess = builder.mSuccess;
    mMessage = builder.mMessage;
  }

  public String getMessage() {
    return mMessage;
  }

  public boolean isSuccess() {
    return mSuccess;
  }

  public Object getData() {
    return mData;
  }

  public static class TAMessageBuilder {
    private String mMessage;
    private boolean mSuccess;
    private Object mData;

    public TAMessageBuilder(String initMessage) {
      mMessage = initMessage;
    }

    public TAMessageBuilder message(String message) {
      mMessage = message;
      return this;
    }

    public TAMessageBuilder data(Object data) {
      mData = data;
      return this;
    }
    public TAMessageBuilder success(boolean success) {
      mSuccess = success;
      return this;
    }

    /**
     * Copies the builder's current values, so the builder can be reused and later setter calls
     * leave earlier messages unchanged.
     */
    public TAMessage build() {
      return new TAMessage(this);
    }

  }
}
