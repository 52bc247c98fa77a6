/*
 * Builds the component for one Service on first request and keeps it. The service's Application
 * must be a GeneratedComponentManager, checked with Preconditions.checkState; the
 * ServiceEntryPoint on the application then supplies a builder that receives the service. Unlike
 * the other holders, generatedComponent caches in a plain field with no lock.
 */
package app.di;

import android.app.Application;
import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.EntryPoints;

public final class ServiceComponentManager implements GeneratedComponentManager<Object> {
  private final Service service;
  private Object component;

  public ServiceComponentManager(Service service) {
    this.service = service;
  }

  private Object createComponent() {
    Application application = service.getApplication();
    Preconditions.checkState(
        application instanceof GeneratedComponentManager,
        "Hilt service must be attached to an @AndroidEntryPoint Application. Found: %s",
        application.getClass());
    ServiceComponentBuilder serviceComponentBuilder =
        EntryPoints.get(application, ServiceEntryPoint.class).serviceComponentBuilder();
    return serviceComponentBuilder.service(service).build();
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  public interface ServiceEntryPoint {
    ServiceComponentBuilder serviceComponentBuilder();
  }
}
