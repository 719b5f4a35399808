package com.news.chat.proto.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Auth {
  private Auth() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface AuthHelloOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string token = 1;</code>
     * @return The token.
     */
    String getToken();
    /**
     * <code>string token = 1;</code>
     * @return The bytes for token.
     */
    ByteString
        getTokenBytes();

    /**
     * <code>string random = 2;</code>
     * @return The random.
     */
    String getRandom();
    /**
     * <code>string random = 2;</code>
     * @return The bytes for random.
     */
    ByteString
        getRandomBytes();
  }
  /**
   * <pre>
   * AuthHello 认证请求
   * </pre>
   */
  public  static final class AuthHello extends
      GeneratedMessageLite<
          AuthHello, AuthHello.Builder> implements
      AuthHelloOrBuilder {
    private AuthHello() {
      token_ = "";
      random_ = "";
    }
    public static final int TOKEN_FIELD_NUMBER = 1;
    private String token_;
    /**
     * <code>string token = 1;</code>
     * @return The token.
     */
    @Override
    public String getToken() {
      return token_;
    }
    /**
     * <code>string token = 1;</code>
     * @return The bytes for token.
     */
    @Override
    public ByteString
        getTokenBytes() {
      return ByteString.copyFromUtf8(token_);
    }
    /**
     * <code>string token = 1;</code>
     * @param value The token to set.
     */
    private void setToken(
        String value) {
      value.getClass();

      token_ = value;
    }
    public static void setTokenOf(AuthHello instance, String val) {
      instance.setToken(val);
    }
    /**
     * <code>string token = 1;</code>
     */
    private void clearToken() {

      token_ = getDefaultInstance().getToken();
    }
    public static void clearTokenOf(AuthHello instance) {
      instance.clearToken();
    }
    /**
     * <code>string token = 1;</code>
     * @param value The bytes for token to set.
     */
    private void setTokenBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      token_ = value.toStringUtf8();

    }
    public static void setTokenBytesOf(AuthHello instance, ByteString val) {
      instance.setTokenBytes(val);
    }

    public static final int RANDOM_FIELD_NUMBER = 2;
    private String random_;
    /**
     * <code>string random = 2;</code>
     * @return The random.
     */
    @Override
    public String getRandom() {
      return random_;
    }
    /**
     * <code>string random = 2;</code>
     * @return The bytes for random.
     */
    @Override
    public ByteString
        getRandomBytes() {
      return ByteString.copyFromUtf8(random_);
    }
    /**
     * <code>string random = 2;</code>
     * @param value The random to set.
     */
    private void setRandom(
        String value) {
      value.getClass();

      random_ = value;
    }
    public static void setRandomOf(AuthHello instance, String val) {
      instance.setRandom(val);
    }
    /**
     * <code>string random = 2;</code>
     */
    private void clearRandom() {

      random_ = getDefaultInstance().getRandom();
    }
    public static void clearRandomOf(AuthHello instance) {
      instance.clearRandom();
    }
    /**
     * <code>string random = 2;</code>
     * @param value The bytes for random to set.
     */
    private void setRandomBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      random_ = value.toStringUtf8();

    }
    public static void setRandomBytesOf(AuthHello instance, ByteString val) {
      instance.setRandomBytes(val);
    }


    public static AuthHello parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AuthHello parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AuthHello parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AuthHello parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AuthHello parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AuthHello parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AuthHello parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AuthHello parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AuthHello parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AuthHello parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AuthHello parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AuthHello parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AuthHello prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * AuthHello 认证请求
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            AuthHello, Builder> implements
        AuthHelloOrBuilder {
      public Builder(int i) {
        this();
      }

      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string token = 1;</code>
       * @return The token.
       */
      @Override
      public String getToken() {
        return instance.getToken();
      }
      /**
       * <code>string token = 1;</code>
       * @return The bytes for token.
       */
      @Override
      public ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      /**
       * <code>string token = 1;</code>
       * @param value The token to set.
       * @return This builder for chaining.
       */
      public Builder setToken(
          String value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      /**
       * <code>string token = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      /**
       * <code>string token = 1;</code>
       * @param value The bytes for token to set.
       * @return This builder for chaining.
       */
      public Builder setTokenBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }

      /**
       * <code>string random = 2;</code>
       * @return The random.
       */
      @Override
      public String getRandom() {
        return instance.getRandom();
      }
      /**
       * <code>string random = 2;</code>
       * @return The bytes for random.
       */
      @Override
      public ByteString
          getRandomBytes() {
        return instance.getRandomBytes();
      }
      /**
       * <code>string random = 2;</code>
       * @param value The random to set.
       * @return This builder for chaining.
       */
      public Builder setRandom(
          String value) {
        copyOnWrite();
        instance.setRandom(value);
        return this;
      }
      /**
       * <code>string random = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearRandom() {
        copyOnWrite();
        instance.clearRandom();
        return this;
      }
      /**
       * <code>string random = 2;</code>
       * @param value The bytes for random to set.
       * @return This builder for chaining.
       */
      public Builder setRandomBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRandomBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AuthHello();
        }
        case NEW_BUILDER: {
          return new Builder(0);
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "token_",
            "random_",
          };
          String info =
              "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AuthHello> parser = PARSER;
          if (parser == null) {
            synchronized (AuthHello.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AuthHello>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final AuthHello DEFAULT_INSTANCE;
    static {
      AuthHello defaultInstance = new AuthHello();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AuthHello.class, defaultInstance);
    }

    public static AuthHello defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static AuthHello getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AuthHello> PARSER;

    public static Parser<AuthHello> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AuthReplyOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string signature = 1;</code>
     * @return The signature.
     */
    String getSignature();
    /**
     * <code>string signature = 1;</code>
     * @return The bytes for signature.
     */
    ByteString
        getSignatureBytes();

    /**
     * <code>string random = 2;</code>
     * @return The random.
     */
    String getRandom();
    /**
     * <code>string random = 2;</code>
     * @return The bytes for random.
     */
    ByteString
        getRandomBytes();

    /**
     * <code>int64 timestamp = 3;</code>
     * @return The timestamp.
     */
    long getTimestamp();
  }
  /**
   * <pre>
   * AuthReply 认证回复
   * </pre>
   */
  public  static final class AuthReply extends
      GeneratedMessageLite<
          AuthReply, AuthReply.Builder> implements
      AuthReplyOrBuilder {
    private AuthReply() {
      signature_ = "";
      random_ = "";
    }
    public static final int SIGNATURE_FIELD_NUMBER = 1;
    private String signature_;
    /**
     * <code>string signature = 1;</code>
     * @return The signature.
     */
    @Override
    public String getSignature() {
      return signature_;
    }
    /**
     * <code>string signature = 1;</code>
     * @return The bytes for signature.
     */
    @Override
    public ByteString
        getSignatureBytes() {
      return ByteString.copyFromUtf8(signature_);
    }
    /**
     * <code>string signature = 1;</code>
     * @param value The signature to set.
     */
    private void setSignature(
        String value) {
      value.getClass();

      signature_ = value;
    }
    public static void setSignatureOf(AuthReply instance, String val) {
      instance.setSignature(val);
    }
    /**
     * <code>string signature = 1;</code>
     */
    private void clearSignature() {

      signature_ = getDefaultInstance().getSignature();
    }
    public static void clearSignatureOf(AuthReply instance) {
      instance.clearSignature();
    }
    /**
     * <code>string signature = 1;</code>
     * @param value The bytes for signature to set.
     */
    private void setSignatureBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      signature_ = value.toStringUtf8();

    }
    public static void setSignatureBytesOf(AuthReply instance, ByteString val) {
      instance.setSignatureBytes(val);
    }

    public static final int RANDOM_FIELD_NUMBER = 2;
    private String random_;
    /**
     * <code>string random = 2;</code>
     * @return The random.
     */
    @Override
    public String getRandom() {
      return random_;
    }
    /**
     * <code>string random = 2;</code>
     * @return The bytes for random.
     */
    @Override
    public ByteString
        getRandomBytes() {
      return ByteString.copyFromUtf8(random_);
    }
    /**
     * <code>string random = 2;</code>
     * @param value The random to set.
     */
    private void setRandom(
        String value) {
      value.getClass();

      random_ = value;
    }
    public static void setRandomOf(AuthReply instance, String val) {
      instance.setRandom(val);
    }
    /**
     * <code>string random = 2;</code>
     */
    private void clearRandom() {

      random_ = getDefaultInstance().getRandom();
    }
    public static void clearRandomOf(AuthReply instance) {
      instance.clearRandom();
    }
    /**
     * <code>string random = 2;</code>
     * @param value The bytes for random to set.
     */
    private void setRandomBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      random_ = value.toStringUtf8();

    }
    public static void setRandomBytesOf(AuthReply instance, ByteString val) {
      instance.setRandomBytes(val);
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp_;
    /**
     * <code>int64 timestamp = 3;</code>
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <code>int64 timestamp = 3;</code>
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {

      timestamp_ = value;
    }
    public static void setTimestampOf(AuthReply instance, long val) {
      instance.setTimestamp(val);
    }
    /**
     * <code>int64 timestamp = 3;</code>
     */
    private void clearTimestamp() {

      timestamp_ = 0;
    }
    public static void clearTimestampOf(AuthReply instance) {
      instance.clearTimestamp();
    }


    public static AuthReply parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AuthReply parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AuthReply parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AuthReply parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AuthReply parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AuthReply parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AuthReply parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AuthReply parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AuthReply parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AuthReply parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AuthReply parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AuthReply parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AuthReply prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * AuthReply 认证回复
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            AuthReply, Builder> implements
        AuthReplyOrBuilder {
      public Builder(int i) {
        this();
      }

      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string signature = 1;</code>
       * @return The signature.
       */
      @Override
      public String getSignature() {
        return instance.getSignature();
      }
      /**
       * <code>string signature = 1;</code>
       * @return The bytes for signature.
       */
      @Override
      public ByteString
          getSignatureBytes() {
        return instance.getSignatureBytes();
      }
      /**
       * <code>string signature = 1;</code>
       * @param value The signature to set.
       * @return This builder for chaining.
       */
      public Builder setSignature(
          String value) {
        copyOnWrite();
        instance.setSignature(value);
        return this;
      }
      /**
       * <code>string signature = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearSignature() {
        copyOnWrite();
        instance.clearSignature();
        return this;
      }
      /**
       * <code>string signature = 1;</code>
       * @param value The bytes for signature to set.
       * @return This builder for chaining.
       */
      public Builder setSignatureBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSignatureBytes(value);
        return this;
      }

      /**
       * <code>string random = 2;</code>
       * @return The random.
       */
      @Override
      public String getRandom() {
        return instance.getRandom();
      }
      /**
       * <code>string random = 2;</code>
       * @return The bytes for random.
       */
      @Override
      public ByteString
          getRandomBytes() {
        return instance.getRandomBytes();
      }
      /**
       * <code>string random = 2;</code>
       * @param value The random to set.
       * @return This builder for chaining.
       */
      public Builder setRandom(
          String value) {
        copyOnWrite();
        instance.setRandom(value);
        return this;
      }
      /**
       * <code>string random = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearRandom() {
        copyOnWrite();
        instance.clearRandom();
        return this;
      }
      /**
       * <code>string random = 2;</code>
       * @param value The bytes for random to set.
       * @return This builder for chaining.
       */
      public Builder setRandomBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRandomBytes(value);
        return this;
      }

      /**
       * <code>int64 timestamp = 3;</code>
       * @return The timestamp.
       */
      @Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>int64 timestamp = 3;</code>
       * @param value The timestamp to set.
       * @return This builder for chaining.
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <code>int64 timestamp = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AuthReply();
        }
        case NEW_BUILDER: {
          return new Builder(0);
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "signature_",
            "random_",
            "timestamp_",
          };
          String info =
              "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AuthReply> parser = PARSER;
          if (parser == null) {
            synchronized (AuthReply.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AuthReply>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final AuthReply DEFAULT_INSTANCE;
    static {
      AuthReply defaultInstance = new AuthReply();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AuthReply.class, defaultInstance);
    }

    public static AuthReply defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static AuthReply getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AuthReply> PARSER;

    public static Parser<AuthReply> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
