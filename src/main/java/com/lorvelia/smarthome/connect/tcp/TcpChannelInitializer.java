/*
 * Builds each new channel's pipeline: TLS first, then trace logging, a 30-second all-idle timer,
 * framing on "$$", CoAP decoding and encoding, a fresh ConnectionStateHandler and the shared
 * handler passed in. setupSsl reloads a BKS trust store from the app assets for every channel. If
 * that fails, the channel has no TLS handler and is closed.
 */
package com.lorvelia.smarthome.connect.tcp;

import com.lorvelia.shc.ncoap.codec.CoapMessageDecoder;
import com.lorvelia.shc.ncoap.codec.CoapMessageEncoder;
import com.lorvelia.smarthome.app.TApplication;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.timeout.IdleStateHandler;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManagerFactory;

public class TcpChannelInitializer extends ChannelInitializer<Channel> {
	private SslHandler sslHandler;
	private ChannelHandler handler;
	public TcpChannelInitializer(ChannelHandler handler){
		this.handler = handler;
	}
    @Override
    protected void initChannel(Channel channel) {
        ChannelPipeline pipeline = channel.pipeline();
        setupSsl();
        if (sslHandler != null)
			pipeline.addLast("ssl", sslHandler);
        // Frames end with the two bytes "$$"; the decoder strips them and rejects any frame longer
        // than 1460 bytes.
        ByteBuf delimiter = Unpooled.copiedBuffer("$$".getBytes());
        pipeline.addLast(new LoggingHandler(LogLevel.TRACE));
        pipeline.addLast(new IdleStateHandler(0, 0, 30, TimeUnit.SECONDS));//心跳设置
        pipeline.addLast(new DelimiterBasedFrameDecoder(1460, delimiter));//tcp协议的粘包处理
        pipeline.addLast(new CoapMessageDecoder());
        pipeline.addLast(new CoapMessageEncoder());
        // A new instance per channel because ConnectionStateHandler is not marked Sharable; its
        // attempt counter is static and carries over between channels.
        pipeline.addLast(new ConnectionStateHandler(TcpClient.getInstance()));
        pipeline.addLast(this.handler);
        if (sslHandler == null)
            channel.close();
    }

    private void setupSsl() {
        // Reset first so a failure below leaves null instead of the previous channel's handler,
        // and initChannel then closes the channel.
        sslHandler = null;
        try {

            KeyStore ks = KeyStore.getInstance("BKS");//key2.bks: Android's default type, named so the JVM host reads it too
            InputStream ksIs = TApplication.getContext().getAssets().open("key2.bks");
            String password = "<KEYSTORE_PASSWORD>";
            ks.load(ksIs, password.toCharArray());

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(ks);

            SSLContext context = SSLContext.getInstance("TLS");
            // Only trust managers are set, so this client presents no certificate and accepts
            // servers whose chain validates against the certificates in key2.bks.
            context.init(null, trustManagerFactory.getTrustManagers(), null);


            SSLEngine engine = context.createSSLEngine();

            engine.setUseClientMode(true);

            sslHandler = new SslHandler(engine);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
