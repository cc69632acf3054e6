package com.hpplay;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketImpl;

/**
 * The host part that Robolectric lacks: ParcelFileDescriptor.fromSocket, which the casting
 * library uses for its AirPlay and RAOP sockets. As on Android, the descriptor is a duplicate of
 * the socket's (dup2 onto a descriptor opened for it), so each can be closed on its own.
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowSocketParcelFileDescriptor extends ShadowParcelFileDescriptor {

    private FileDescriptor socketFd;
    /** Owns the duplicate descriptor. */
    private java.io.FileInputStream holder;

    @Implementation
    protected static ParcelFileDescriptor fromSocket(Socket socket) throws Exception {
        Field impl = Socket.class.getDeclaredField("impl");
        impl.setAccessible(true);
        Method fdOf = SocketImpl.class.getDeclaredMethod("getFileDescriptor");
        fdOf.setAccessible(true);
        FileDescriptor original = (FileDescriptor) fdOf.invoke(impl.get(socket));
        java.io.FileInputStream holder = new java.io.FileInputStream("/dev/null");
        FileDescriptor fd = holder.getFD();
        Method dup2 = Class.forName("sun.nio.ch.FileDispatcherImpl").getDeclaredMethod("dup0", FileDescriptor.class, FileDescriptor.class);
        dup2.setAccessible(true);
        dup2.invoke(null, original, fd);
        ParcelFileDescriptor pfd = ReflectionHelpers.callConstructor(ParcelFileDescriptor.class,
                ReflectionHelpers.ClassParameter.from(FileDescriptor.class, fd));
        ShadowSocketParcelFileDescriptor shadow = Shadow.extract(pfd);
        shadow.socketFd = fd;
        shadow.holder = holder;
        return pfd;
    }

    @Override
    @Implementation
    protected FileDescriptor getFileDescriptor() {
        return socketFd != null ? socketFd : super.getFileDescriptor();
    }

    @Override
    @Implementation
    protected void close() throws java.io.IOException {
        if (socketFd == null) {
            super.close();
        }
    }
}
